package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The round scoreboard's model: the ranked rows, whether a load runs, and whether the last load
 * ended without rows (message says why); with the round, subject (the score key, "__ALL__" for
 * the aggregate), page, the raw results and the user's rank.
 */
public class ScoreboardViewModel extends BaseSettingsHolder {
    public final MutableLiveData scores = new MutableLiveData(new ArrayList());
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData finished = new MutableLiveData(Boolean.FALSE);
    public int page;
    public int round;
    public String subject = "__ALL__";
    public List results = new ArrayList();
    public String message = "";
    public int userRank;

    /** Ends a load: with empty set the rows are gone and message tells why. */
    public final void setEmptyState(boolean empty) {
        if (empty) {
            scores.postValue(new ArrayList());
        }
        finished.postValue(empty);
        loading.postValue(Boolean.FALSE);
    }
}
