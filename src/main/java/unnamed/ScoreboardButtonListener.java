/*
 * Routes clicks from several buttons of a ChallengeRoundFragment by action code. Code 0 opens the
 * subject dialog, 1 starts the challenge or opens the scoreboard, 2 loads the round result and 3
 * loads the correction. Any other code opens the subject dialog only while the edit-subject button
 * is visible. Codes 2 and 3 run a ResultLoader through TaskRunner and pass its output to a
 * TypedResultConsumer of kind 0, which hands a ResultTable to a ResultPresenter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.qualera.db.RoundTable;
import com.qualera.db.UserTable;

import java.util.Iterator;

public final class ScoreboardButtonListener implements android.view.View.OnClickListener {

   public final ChallengeRoundFragment fragment;
   public final byte action;

   public ScoreboardButtonListener(ChallengeRoundFragment fragment, byte action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.action;
      ChallengeRoundFragment fragment = this.fragment;
      switch(action) {
      case 0:
         fragment.launchSubjectDialog();
         break;
      case 1:
         RoundState round = fragment.round;
         RoundTable roundTable = round.roundTable;
         // Competing is offered only while the round runs and nothing is submitted; this branch
         // always returns, so the scoreboard logic below runs only otherwise.
         if(round.isOngoing() && !roundTable.isSubmitted()) {
            fragment.activity.getRound();
            UserTable user = UserTable.getInstance();
            Iterator subjects = fragment.round.roundTable.getSubjectList().iterator();

            // Every subject must be non-null and non-empty; the first blank one ends the loop with
            // a message, and an empty subject list passes straight through.
            while(true) {
               String subject;
               do {
                  if(!subjects.hasNext()) {
                     // Checks run in order: activation, connectivity, then a username; without a
                     // username a progress indicator is shown and a BillingRequest is sent instead
                     // of starting.
                     if(!AppConfig.activated) {
                        AppUtils.showAlertDialog(fragment.requireContext(), "You have not activated this product. The core features have been disabled.", "Oops...", "Activate", new LaunchAction(fragment, (byte) 1), "Close");
                     } else if(!AppUtils.isOnline()) {
                        AppUtils.showSimpleAlert(fragment.requireContext(), "No access to the internet.", "Compete Now");
                     } else if(user.hasUsername()) {
                        fragment.startChallenge();
                     } else {
                        fragment.showProgress(true);
                        (new BillingRequest((byte) 7)).send(new ActionTask(fragment, (byte) 0));
                     }

                     return;
                  }

                  subject = (String)subjects.next();
               } while(subject != null && subject.length() != 0);

               ListShuffler.showMessage(fragment.requireContext(), "Your subject combination is incomplete.", "Subject Combination");
               return;
            }
         }

         // A submitted but unposted result in an unfinished round is posted first, passing a
         // LaunchAction to ensureResultPosted.
         if(!fragment.round.isFinished() && roundTable.isSubmitted() && !roundTable.posted) {
            fragment.showProgress(true);
            fragment.activity.ensureResultPosted(new LaunchAction(fragment, (byte) 0));
         } else {
            int roundNumber = fragment.activity.getRound();
            // Before the round finishes only the opening time is shown; afterwards the scoreboard
            // activity receives the round number as the "round" extra.
            if(!fragment.round.isFinished()) {
               // the scoreboard opens 30 minutes after the round ends
               ListShuffler.showMessage(fragment.requireContext(), String.format("You cannot view scoreboard until after "+fragment.round.getEndTime().plusSeconds(1800).toString("hh:mm a")), "Scoreboard");
            } else {
               Intent intent = new Intent(fragment.requireContext(), ChallengeScoreboardActivity.class);
               intent.putExtra("round", roundNumber);
               fragment.startActivity(intent);
            }
         }
         break;
      case 2:
         long resultId = fragment.round.roundTable.resultId;
         ResultPresenter presenter = new ResultPresenter(fragment, (byte) 1);
         TaskRunner.run(new ResultLoader(resultId), new TypedResultConsumer(presenter, (byte) 0));
         break;
      case 3:
         UserTable.getInstance();
         RoundState currentRound = fragment.round;
         RoundTable currentTable = currentRound.roundTable;
         // Clicks before the round finishes do nothing; after it, the correction loads only if the
         // round was started and every subject is filled in, else the same alert is shown.
         if(currentRound.isFinished()) {
            RoundState latestRound = fragment.round;
            if(latestRound.isFinished() && latestRound.roundTable.started) {
               Iterator entries = latestRound.roundTable.getSubjectList().iterator();

               String entry;
               do {
                  if(!entries.hasNext()) {
                     long correctionId = currentTable.resultId;
                     ResultPresenter correction = new ResultPresenter(fragment, (byte) 0);
                     TaskRunner.run(new ResultLoader(correctionId), new TypedResultConsumer(correction, (byte) 0));
                     return;
                  }

                  entry = (String)entries.next();
               } while(entry != null && entry.length() != 0);

               AppUtils.showSimpleAlert(fragment.requireContext(), "You cannot view correction because you did not compete in this round.", "Correction");
            } else {
               AppUtils.showSimpleAlert(fragment.requireContext(), "You cannot view correction because you did not compete in this round.", "Correction");
            }
         }
         break;
      default:
         if(fragment.editSubjectButton.getVisibility() == View.VISIBLE) {
            fragment.launchSubjectDialog();
         }
      }

   }
}
