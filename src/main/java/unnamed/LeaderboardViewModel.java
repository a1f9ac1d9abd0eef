package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The leaderboard's model: the ranked rows of the chosen category and subject, whether a load
 * runs, and whether the last load failed (errorMessage says why); with the user's rank and the
 * tag of the request in flight. The server answers a download address; TypedDelegate takes that
 * reply and ResultDispatcher kind 7 turns the downloaded list into rows.
 */
public class LeaderboardViewModel extends BaseSettingsHolder {
    public final MutableLiveData entries = new MutableLiveData(new ArrayList());
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData failed = new MutableLiveData(Boolean.FALSE);
    public String category = "";
    public String subject = "";
    public String message = "";
    public String errorMessage = "";
    public String requestTag = "";
    public int userRank;

    /** Loads the rows of a category and subject, unless a load is already running. */
    public final void loadLeaderboard(String category, String subject) {
        if (Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        this.category = category;
        this.subject = subject;
        loading.setValue(Boolean.TRUE);
        failed.setValue(Boolean.FALSE);
        requestTag = "leaderboard";
        HashMap map = new HashMap();
        map.put("category", category);
        map.put("subject", subject);
        new BillingRequest((byte) 7).send("leaderboard", map, new TypedDelegate(this, (byte) 0));
    }

    /** Loads the rows again; with no category chosen yet it does nothing. */
    public final void refresh(String category, String subject) {
        if (category == null || category.length() == 0) {
            return;
        }
        loadLeaderboard(category, subject);
    }
}
