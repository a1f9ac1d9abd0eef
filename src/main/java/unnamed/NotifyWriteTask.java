package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.qualera.db.NotifyDao_Impl;

import java.util.ArrayList;

/**
 * Writes a list of notifications on the connection the database hands in: kind 0 inserts them
 * and yields their ids, kind 1 updates them.
 */
public final class NotifyWriteTask implements Transformer {
    public final byte kind;
    public final NotifyDao_Impl dao;
    public final ArrayList items;

    public NotifyWriteTask(NotifyDao_Impl dao, ArrayList items, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object transform(Object input) {
        SQLiteConnection connection = (SQLiteConnection) input;
        if (kind == 0) {
            return dao.insertAllInConnection(connection, items);
        }
        dao.updateAllInConnection(connection, items);
        return null;
    }
}
