package unnamed;

import androidx.lifecycle.Observer;

import com.gallatec.qualera.ChallengeScoreboardActivity;

import java.util.List;

/**
 * Follows the round scoreboard's model: kind 0 the rows (kept unfiltered, shown through the
 * search filter, with the user's rank), kind 1 the loading flag (the loading dialog closes when
 * it ends), kind 2 the end of a load without rows (its message is shown).
 */
public final class ScoreboardObserver implements Observer {
    public final byte kind;
    public final ChallengeScoreboardActivity activity;

    public ScoreboardObserver(ChallengeScoreboardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                activity.allScores = (List) value;
                activity.applySearchFilter();
                int rank = activity.viewModel.userRank;
                activity.rankView.setText(rank > 0 ? "Your Rank: " + rank : "");
                break;
            }
            case 1:
                if (!Boolean.TRUE.equals(value) && activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                break;
            default:
                if (Boolean.TRUE.equals(value)) {
                    activity.rankView.setText(activity.viewModel.message);
                }
                break;
        }
    }
}
