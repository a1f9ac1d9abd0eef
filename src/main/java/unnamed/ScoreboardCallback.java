/*
 * Turns a list of challenge result rows into a ranked scoreboard on the view model. In challenge
 * mode while online, an empty list triggers a "challenge_scoreboard" server request for the
 * current round; otherwise it sets an empty-state message. Rows for the view model's subject
 * become ScoreEntry items, which are sorted, numbered and posted, and the signed-in user's rank is
 * recorded.
 */
package unnamed;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.ChallengeResultTable;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ScoreboardCallback implements ResultCallback2 {
  public final ScoreboardViewModel presenter;
  public final boolean challenge;

  public ScoreboardCallback(ScoreboardViewModel presenter, boolean challenge) {
    this.presenter = presenter;
    this.challenge = challenge;
  }

  @Override
  public final void onResult(Object obj) {
    ScoreboardViewModel that = this.presenter;
    ArrayList scores = new ArrayList();
    that.results = (List) obj;
    if (that.results.size() == 0) {
      if (this.challenge) {
        if (!AppUtils.isOnline()) {
          that.message = AppController.getInstance().getString(R.string.error_fetching_scoreboard);
          that.setEmptyState(true);
          return;
        }
        BillingRequest request = new BillingRequest((byte) 7);
        int round = that.round;
        TypedHolder callback = new TypedHolder(that, (byte) 8);
        HashMap map = new HashMap();
        map.put("round", round);
        // The reply goes to a TypedHolder wrapped around the view model; nothing is posted here.
        request.send("challenge_scoreboard", map, new MultiRoleAdapter((callback), (byte) 13));
        return;
      }
      that.message = "No result is available.";
      that.setEmptyState(true);
      return;
    }
    // Keeps only rows whose result map has the current subject as a key.
    ArrayList resultsCopy = new ArrayList(that.results);
    int n = resultsCopy.size();
    for (int i = 0; i < n; i++) {
      ChallengeResultTable table = (ChallengeResultTable) resultsCopy.get(i);
      if (table.getResultMap().containsKey(that.subject)) {
        ScoreEntry entry = new ScoreEntry(table, that.subject);
        entry.summary = CollectionUtils.join(", ", table.getResultKeys());
        scores.add(entry);
      }
    }
    Collections.sort(scores, new LayerComparator((byte) 8));
    that.userRank = 0;
    n = scores.size();
    UserTable table = UserTable.getInstance();
    // Ranks are 1-based in sorted order, so the third entry gets rank 3. userRank stays 0 when no
    // name matches, and if two entries match, the later one wins.
    for (int i = 0; i < n; ) {
      int i2 = i + 1;
      ((ScoreEntry) scores.get(i)).rank = i2;
      if (table.hasUsername() && ((ScoreEntry) scores.get(i)).username.equalsIgnoreCase(table.username)) {
        that.userRank = ((ScoreEntry) scores.get(i)).rank;
      }
      i = i2;
    }
    that.scores.postValue(scores);
    // Filtering can leave nothing even though rows arrived, so emptiness is checked again after
    // posting.
    if (scores.size() == 0) {
      that.message = "No result is available.";
      that.setEmptyState(true);
    } else {
      that.setEmptyState(false);
    }
  }
}
