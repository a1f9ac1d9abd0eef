/*
 * Reacts to one of the leaderboard model's live values, chosen by kind, by updating the activity.
 * Kind 0 refills the adapter's list and the rank text. Kind 1 opens or closes a loading dialog
 * kept in the activity's selectedFilter field. Any other kind shows the model's error message when
 * the value is true.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.gallatec.qualera.LeaderboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the leaderboard's model: kind 0 the rows (shown with the user's rank), kind 1 the
 * loading flag (a loading dialog while it runs), kind 2 a failed load (its message is shown).
 */
public final class LeaderboardObserver implements Observer {
    public final byte kind;
    public final LeaderboardActivity activity;

    public LeaderboardObserver(LeaderboardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LeaderboardActivity activity = this.activity;
        switch (kind) {
            case 0: {
                ArrayList entries = activity.adapter.entries;
                // Clearing before adding replaces the rows rather than appending to them, and a
                // null value leaves the list empty.
                entries.clear();
                if (value != null) {
                    entries.addAll((List) value);
                }
                activity.adapter.notifyDataSetChanged();
                int rank = activity.viewModel.userRank;
                // A rank of 0 or below means no rank is known, so the text is emptied; a rank of 3
                // shows "Your Rank: 3".
                activity.rankView.setText(rank > 0 ? "Your Rank: " + rank : "");
                break;
            }
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    // Only one dialog is made, so repeated true values during a load keep the
                    // dialog that is already showing.
                    if (activity.selectedFilter == null) {
                        activity.selectedFilter = AppUtils.createLoadingDialog(activity);
                    }
                } else if (activity.selectedFilter != null) {
                    activity.selectedFilter.dismiss();
                    activity.selectedFilter = null;
                }
                break;
            // Every kind other than 0 and 1 lands here, and a false value shows nothing.
            default:
                if (Boolean.TRUE.equals(value)) {
                    AppUtils.showMessage(activity, activity.viewModel.errorMessage, "Leaderboard");
                }
                break;
        }
    }
}
