package unnamed;

import androidx.appcompat.widget.SearchView;

import com.gallatec.qualera.ChallengeScoreboardActivity;

/**
 * The round scoreboard's search bar: every change of the query filters the rows shown.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ChallengeScoreboardActivity activity;

    public SearchQueryListener(ChallengeScoreboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        activity.applySearchFilter();
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        activity.applySearchFilter();
        return true;
    }
}
