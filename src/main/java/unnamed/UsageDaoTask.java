package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.qualera.db.UsageDao_Impl;
import com.qualera.db.UsageTable;

/**
 * Writes one usage row on the connection the database hands in: kind 0 inserts it and yields the
 * new id, kind 1 updates it.
 */
public final class UsageDaoTask implements Transformer {
    public final byte kind;
    public final UsageDao_Impl dao;
    public final UsageTable usage;

    public UsageDaoTask(UsageDao_Impl dao, UsageTable usage, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.usage = usage;
    }

    @Override
    public final Object transform(Object input) {
        SQLiteConnection connection = (SQLiteConnection) input;
        if (kind == 0) {
            return dao.insertUsageTx(usage, connection);
        }
        dao.updateUsageTx(usage, connection);
        return null;
    }
}
