/*
 * Reacts to the server's answer when a challenge round is activated. On success it marks the round
 * started, saves it, and launches a follow-up task. On failure it shows the returned message in an
 * alert. A received subject list is stored on the round as JSON before the round is saved again.
 */
package unnamed;

import com.google.gson.Gson;
import com.qualera.db.RoundTable;

import java.util.List;

public final class RoundStartHandler implements RoundCallback, BillingListener {
    public final ChallengeRoundFragment screen;
    public final RoundTable roundTable;

    public RoundStartHandler(ChallengeRoundFragment f, RoundTable r) {
        this.roundTable = r;
        this.screen = f;
    }

    @Override
    public void onResponse(ActivationResponse status) {
        if (status.success) {
            // The started flag is set before the asynchronous save so that the saved record
            // includes it.
            roundTable.started = true;
            RoundTable.saveRoundAsync(roundTable);
            screen.showProgress(false);
            TaskRunner.execute(new DeferredComputation(this, (byte) 7),
                    new ResultDispatcher(this, (byte) 15));
        } else {
            screen.showProgress(false);
            ListShuffler.showAlert(screen.getHostActivity(), (String) status.message, "Compete Now");
        }
    }

    @Override
    public void onSubjects(List subjects) {
        // The subjects are kept as a JSON string. The screen is refreshed before the save is
        // queued.
        roundTable.subjects = new Gson().toJson(subjects);
        screen.updateSubjects();
        RoundTable.saveRoundAsync(roundTable);
    }

}
