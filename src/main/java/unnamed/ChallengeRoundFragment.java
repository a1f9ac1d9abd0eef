/*
 * Shows one challenge round: its chosen subjects, a countdown or end time, the result summary and
 * whichever action buttons apply. onAttach keeps the hosting ChallengeActivity, onCreateView binds
 * the views and gives each button its own ScoreboardButtonListener code, and onViewCreated picks
 * the round's RoundState before updateSubjects and updateViews fill the screen. A CountdownTimer
 * driving a DispatchTask is started in onResume and stopped in onPause, in onStop and once the
 * round is closed. The text of resultView also serves as a cache: updateViews builds the summary
 * only when it is empty, and onStop clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.gallatec.qualera.ChallengeActivity;
import com.qualera.db.RoundTable;
import com.qualera.db.UserTable;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Seconds;

public class ChallengeRoundFragment extends BaseFragment {

    public ChallengeActivity activity;
    public TextView countDownView;
    public RoundButton editSubjectButton;
    public TextView resultView;
    public RoundButton actionButton, detailResultButton, correctionButton;
    
    public TextView subjectsView;
    public ViewGroup subjectContainer, resultContainer;
    public RoundState round;
    public CountdownTimer timer;
    public androidx.appcompat.app.AlertDialog dialog=null;

    public ChallengeRoundFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ChallengeActivity; any other host throws
        // ClassCastException here.
        activity = (ChallengeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.gallatec.examsprep.bece.R.layout.fragment_challenge_round, container, false);
        countDownView =  view.findViewById(com.gallatec.examsprep.bece.R.id.count_down_view);
        subjectContainer = view.findViewById(com.gallatec.examsprep.bece.R.id.subject_container);
        subjectsView =  view.findViewById(com.gallatec.examsprep.bece.R.id.subjects_view);
        editSubjectButton = view.findViewById(com.gallatec.examsprep.bece.R.id.edit_subject_btn);
        resultContainer =  view.findViewById(com.gallatec.examsprep.bece.R.id.result_container);
        resultView = view.findViewById(com.gallatec.examsprep.bece.R.id.result_view);
        detailResultButton = view.findViewById(com.gallatec.examsprep.bece.R.id.detail_result_btn);
        correctionButton = view.findViewById(com.gallatec.examsprep.bece.R.id.correction_btn);
        actionButton = view.findViewById(com.gallatec.examsprep.bece.R.id.action_button);

        // The byte codes tell the shared listener class which control was tapped: 0 edit subjects,
        // 1 action, 2 detailed result, 3 correction, 4 the subject container.
        editSubjectButton.setOnClickListener(new ScoreboardButtonListener(this, (byte) 0));
        actionButton.setOnClickListener(new ScoreboardButtonListener(this, (byte) 1));
        detailResultButton.setOnClickListener(new ScoreboardButtonListener(this, (byte) 2));
        correctionButton.setOnClickListener(new ScoreboardButtonListener(this, (byte) 3));

        // The timer is only created here; it starts counting when onResume sets it running.
        timer = new CountdownTimer(new DispatchTask(this, (byte) 0));
        subjectContainer.setOnClickListener(new ScoreboardButtonListener(this, (byte) 4));
        return view;
    }

    @Override
    public void onPause(){
        if(timer != null) timer.setRunning(false);
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Emptying the result text makes the next updateViews rebuild the score summary from the
        // current round data.
        resultView.setText("");
        timer.setRunning(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        timer.setRunning(true);
        String mainTitle = AppConfig.replacePlaceholders("[ExamName] Challenge");
        // For example, round number 2 gives the subtitle "Round 2".
        String subTitle = "Round "+activity.getRound();
        activity.updateToolbar(mainTitle,subTitle);
    }

    @Override
    public void onViewCreated(View view){
        // Without a challenge the method returns before round is assigned, so the views keep their
        // layout defaults.
        if(activity.getChallenge() == null) return;
        int roundNumber = activity.getRound();
        // Round numbers start at 1 while the list index starts at 0, so round 1 reads index 0.
        round = (RoundState) activity.getChallenge().rounds.get(roundNumber - 1);
        updateSubjects();
        updateViews();
    }

    public void launchSubjectDialog(){
        SubjectList challenge = activity.getChallenge();
        final RoundTable roundData = round.roundTable;
        // Once a round has started, its subject choice is locked and no picker is shown.
        if(roundData.started) return;
        ListPickerDialog listPickerDialog =  new ListPickerDialog(getContext(),"Subject Combination", challenge.subjects, new RoundStartHandler(this, roundData));
        listPickerDialog.key = "subjects";
        listPickerDialog.multiSelect = true;
        // The picker opens with the round's current subjects ticked, treats competitionSubjects as
        // fixed items and allows at most subjectCount selections.
        listPickerDialog.selectedItems = roundData.getSubjectList();
        listPickerDialog.fixedItems = challenge.competitionSubjects;
        listPickerDialog.maxSelection = challenge.subjectCount;
        listPickerDialog.show();      
    }

    public void showProgress(boolean visible){
        if(visible){
            // Any earlier dialog is dismissed first, so the field only ever holds the one loading
            // dialog on screen.
            if(dialog != null) dialog.dismiss();
            dialog = AppUtils.createLoadingDialog(getContext());
        }
        else{
            if(dialog != null){
                dialog.dismiss();
                dialog=null;
            }
        }
    }

    public void updateSubjects(){
        RoundTable roundData = round.roundTable;
        SubjectList subjectData = activity.getChallenge();
        // The height is subjectCount * 20 + 100 in density units; for 4 subjects at density 2.0
        // this is (80 + 100) * 2 = 360 pixels.
        float maxHeight = Clock.getDensity()*(subjectData.subjectCount*20 + 100);
        ViewGroup.LayoutParams params=subjectContainer.getLayoutParams();
        params.height=(int)maxHeight;
        subjectContainer.setLayoutParams(params);
        List<String> subjects = roundData.getSubjectList();
        for (int i = 0; i < subjects.size(); i++) {
            String subject = subjects.get(i);
            // Empty or null subject slots are shown as "Not Set" so every slot takes one line.
            if (subject == null || subject.length() == 0) subject = "Not Set";
            subjects.set(i, subject);
        }
        subjectsView.setText(Conversions.join("\n", subjects));
        // Editing is offered only when there are free slots beyond the fixed competition subjects,
        // and the round is neither submitted nor started and has not yet ended.
        if(subjectData.subjectCount > subjectData.competitionSubjects.size() && !roundData.isSubmitted() && !roundData.started && DateTime.now().getMillis() < round.getEndTime().getMillis()){
            editSubjectButton.setVisibility(View.VISIBLE);
        } else {
            editSubjectButton.setVisibility(View.GONE);
        }
    }

    public void startChallenge(){
        // This local int is the round number and shadows the field, which is why the field is read
        // through this.round below.
        int round =  activity.getRound();
        UserTable.getInstance();
        RoundTable roundData = this.round.roundTable;
        showProgress(true);
        List<String> subjects = roundData.getSubjectList();
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("round", round);
        postData.put("subjects", subjects);
        // The round number and subject list are posted to "challenge_start" with the loading
        // dialog already showing, and RoundStartHandler receives the reply.
        BillingRequest request = new BillingRequest((byte) 7);
        request.send("challenge_start", postData, new RoundStartHandler(this, roundData));
    }

    public void updateViews() {
        RoundTable roundData = round.roundTable;
        SubjectList subjectData = activity.getChallenge();
        // An upcoming round allows editing whenever free slots exist; for any other state the same
        // rule as in updateSubjects applies.
        if(subjectData.subjectCount > subjectData.competitionSubjects.size() && round.isUpcoming()){
            editSubjectButton.setVisibility(View.VISIBLE);
        } else if(subjectData.subjectCount > subjectData.competitionSubjects.size() && !roundData.isSubmitted() && !roundData.started && DateTime.now().getMillis() < round.getEndTime().getMillis()){
            editSubjectButton.setVisibility(View.VISIBLE);
        } else {
            editSubjectButton.setVisibility(View.GONE);
        }
        String timeText;
        RoundState round = this.round;
        // There are four cases: upcoming, ongoing, closed, and ended but not yet closed, which
        // also tells the user when the scoreboard opens.
        if(round.isUpcoming()){
            timeText = "Compete in ";
            DateTime now = DateTime.now();
            Duration dx = new Duration(now, round.getStartTime());
            int secs = (int) dx.getStandardSeconds();
            int days = (int) dx.getStandardDays();
            int pDay = 60 * 60 * 24;
            String parDays = "";
            if(days > 0){
                parDays = StringUtils2.newBuilderIntStrings(days, "", " Day").toString();
                parDays = AlignUtils.combine(parDays, days > 1 ? "s" : "", ", ");
            }
            // Whole days are removed so the remainder is under one day; for 90000 seconds, days is
            // 1 and 3600 seconds remain, giving "1 Day" plus a one-hour time, with "s" added only
            // when days is above 1.
            secs -= (days * pDay);
            int[] times = Conversions.toTimeParts(secs);
            timeText = AlignUtils.concat(timeText, parDays.concat(Conversions.formatTimeParts(times)).trim(), " ");
        } else if(round.isOngoing()){
            Seconds sx = Seconds.secondsBetween(round.getStartTime(), DateTime.now());
            timeText = "On Going";
            // The remaining time is clamped at zero; with a duration of 3600 and 4000 seconds
            // elapsed it shows 0 instead of a negative value.
            int secs = Math.max(0, round.duration - sx.getSeconds());
            int[] times = Conversions.toTimeParts(secs);
            timeText = timeText + "\nTime Left: " + Conversions.formatTimeParts(times);
        } else if(round.isClosed()){
            timeText = "Ended on "+round.getEndTime().toString("MMM dd, yyyy hh:mm a");
        } else{
            DateTime end = round.getEndTime();
            String ending = "Ended on "+ end.toString("MMM dd, yyyy hh:mm a");
            // The scoreboard hint is the end time plus 30 minutes; an end at 02:00 PM shows "View
            // scoreboard after 02:30 PM".
            timeText = AlignUtils.builderOf(ending,"\nView scoreboard after ").append(end.plusSeconds(60 * 30).toString("hh:mm a")).toString();
        }
        countDownView.setText(timeText);
        String buttonText = "";
        // An ongoing round that is already submitted falls through to the last branch, so it shows
        // "Submit Result" until posted and "View Scoreboard" after that.
        if(round.isUpcoming()){
            buttonText = "";
        } else if(round.isOngoing() && !roundData.isSubmitted()){
            buttonText = "Compete Now";
        } else if(round.isClosed()){
            buttonText = "View Scoreboard";
        } else{
            if(roundData.isSubmitted() && !roundData.posted){
                buttonText="Submit Result";
            } else {
                buttonText = "View Scoreboard";
            }
        }
        actionButton.setText(buttonText);
        if(round.isUpcoming()){
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        boolean updateResult = false;

        if(roundData.isSubmitted() || round.isClosed()){
            resultContainer.setVisibility(View.VISIBLE);
            // The summary is formatted only while the view is empty, so later ticks of the timer
            // reuse the text already shown.
            if(resultView.getText().length() == 0) {
                updateResult = true;
                List<String> subjects = roundData.getSubjectList();
                double score = roundData.totalScore;
                double mark = roundData.totalMark;
                double aggregate = 0;
                if (mark > 0) {
                    // The aggregate rescales the score to 100 points per subject: 3 subjects and a
                    // score of 45 out of 60 give 3 * 100 * 45 / 60 = 225 out of 300; a mark of 0
                    // leaves it at 0 and avoids dividing by zero.
                    aggregate = subjects.size() * 100 * score / mark;
                }
                String text = String.format("Score: %.0f/%.0f\nAggregate: %.0f/%.0f\nTime Spent: %s",
                        roundData.totalScore,
                        roundData.totalMark,
                        aggregate,
                        (double) subjects.size() * 100,
                        Conversions.formatTimeParts(Conversions.toTimeParts(roundData.totalTimeSpent)));
                resultView.setText(text);
            }
        } else{
            resultContainer.setVisibility(View.GONE);
        }
        if(roundData.isSubmitted()){
            detailResultButton.setVisibility(View.VISIBLE);
        } else{
            detailResultButton.setVisibility(View.GONE);
        }
        boolean viewCorrection = false;
        // Corrections appear only for a closed round that was started and has every subject slot
        // filled; one blank slot hides the button.
        if(round.isClosed() && roundData.started){
            List<String> swrs = roundData.getSubjectList();
            viewCorrection = true;
            for(String swr: swrs){
                if(swr == null || swr.length() == 0){
                    viewCorrection = false;
                    break;
                }
            }
        }
        if(viewCorrection){
            correctionButton.setVisibility(View.VISIBLE);
        } else{
           correctionButton.setVisibility(View.GONE);
        }
        if(updateResult){
            resultContainer.invalidate();
        }
        // A closed round has nothing left to count down, so the timer is stopped.
        if(round.isClosed()){
            timer.setRunning(false);
        }
    }
}
