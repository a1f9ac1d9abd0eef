package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.qualera.db.ScoreDao_Impl;
import com.qualera.db.ScoreTable;

/**
 * Writes one score row on the connection the database hands in: kind 0 updates it, kind 1
 * inserts it and yields the new id.
 */
public final class ScoreDaoTask implements Transformer {
    public final byte kind;
    public final ScoreDao_Impl dao;
    public final ScoreTable score;

    public ScoreDaoTask(ScoreDao_Impl dao, ScoreTable score, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.score = score;
    }

    @Override
    public final Object transform(Object input) {
        SQLiteConnection connection = (SQLiteConnection) input;
        if (kind == 0) {
            dao.updateScoreTx(score, connection);
            return null;
        }
        return dao.insertScoreTx(score, connection);
    }
}
