package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.qualera.db.LectureTestDao_Impl;
import com.qualera.db.LectureTestTable;

/**
 * Writes one lecture test row on the connection the database hands in: kind 0 updates it, kind 1
 * inserts it and yields the new id.
 */
public final class TestWriteTask implements Transformer {
    public final byte kind;
    public final LectureTestDao_Impl dao;
    public final LectureTestTable test;

    public TestWriteTask(LectureTestDao_Impl dao, LectureTestTable test, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.test = test;
    }

    @Override
    public final Object transform(Object input) {
        SQLiteConnection connection = (SQLiteConnection) input;
        if (kind == 0) {
            dao.updateTestInConnection(test, connection);
            return null;
        }
        return dao.insertTestInConnection(test, connection);
    }
}
