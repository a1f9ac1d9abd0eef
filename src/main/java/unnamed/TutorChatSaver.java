package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.BookmarkDao_Impl;
import com.qualera.db.RoundDao_Impl;
import com.qualera.db.ScoreDao_Impl;
import com.qualera.db.ScoreTable;
import com.qualera.db.TutorChatDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Saves a list of rows off the main thread: kind 0 inserts bookmarks and kind 3 tutor chat
 * messages (both yield the new ids), kind 1 writes rounds back over the stored ones, and kind 2
 * keeps each score row where it beats the stored one for its tag and subject.
 */
public final class TutorChatSaver implements Supplier {
    public final byte kind;
    public final List rows;

    public TutorChatSaver(List rows, byte kind) {
        this.kind = kind;
        this.rows = rows;
    }

    @Override
    public final Object get() {
        AppDB db = AppDB.getDatabase();
        switch (kind) {
            case 0:
                return ((BookmarkDao_Impl) db.getBookmarkDao()).insertAndReturnIds(new ArrayList(rows));
            case 1:
                ((RoundDao_Impl) db.getRoundDao()).insertRounds(new ArrayList(rows));
                return null;
            case 2:
                for (ScoreTable row : (List<ScoreTable>) rows) {
                    ScoreTable stored = ScoreTable.getOrCreateScore(row.tag, row.subject);
                    if (row.isBetterThan(stored)) {
                        stored.score = row.score;
                        stored.percent = row.percent;
                        stored.time = row.time;
                        stored.updateDate = System.currentTimeMillis() / 1000L;
                        ((ScoreDao_Impl) db.getScoreDao()).updateScore(stored);
                    }
                }
                return null;
            default:
                return ((TutorChatDao_Impl) db.getTutorChatDao()).insertMessages(new ArrayList(rows));
        }
    }
}
