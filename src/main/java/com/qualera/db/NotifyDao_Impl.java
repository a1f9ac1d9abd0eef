/*
 * Reads, observes and writes notify_table rows as NotifyTable objects. The constructor builds
 * insert and update adapters that bind entity fields in column order. insertAll and updateAll send
 * a NotifyWriteTask holding this DAO and the list through FileUtils.performBlocking. The
 * InConnection methods apply the same adapters to a connection the caller supplies. observeAll and
 * observeUnread return LiveData from Room's invalidation tracker, which runs the query again after
 * changes to notify_table.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.lifecycle.LiveData;
import unnamed.NotifyWriteTask;
import unnamed.FileUtils;
import unnamed.DbQueryRunner;
import androidx.sqlite.SQLiteStatement;

public final class NotifyDao_Impl implements NotifyDao {
    /**
     * Database used both for performBlocking calls and for its invalidation tracker.
     */
    private final RoomDatabase __db;
    private final EntityInsertAdapter __insertAdapterOfNotifyTable;
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfNotifyTable;

    public NotifyDao_Impl(final AppDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfNotifyTable = new EntityInsertAdapter() {
            @Override
            public final String createQuery() {
                // An id of 0 is turned into NULL so the table assigns the key; a row that
                // conflicts is skipped because of OR IGNORE.
                return "INSERT OR IGNORE INTO `notify_table` (`id`,`hash`,`title`,`category`,`body`,`action`,`read`,`deadline_date`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SQLiteStatement statement, final Object o) {
                // Five text columns are bound as NULL when their fields are null; the remaining
                // columns are numeric.
                NotifyTable entity = (NotifyTable) o;
                statement.bindLong(1, entity.id);
                if (entity.hash == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.hash);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.title);
                }
                if (entity.category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.category);
                }
                if (entity.body == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.body);
                }
                if (entity.action == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.action);
                }
                // SQLite has no boolean type, so read is stored as 1 for true and 0 for false.
                final int _tmp = entity.read ? 1 : 0;
                statement.bindLong(7, _tmp);
                statement.bindLong(8, entity.deadlineDate);
                statement.bindLong(9, entity.entryDate);
            }
        };
        this.__updateAdapterOfNotifyTable = new EntityDeleteOrUpdateAdapter() {
            @Override
            public final String createQuery() {
                // Replaces every column of the matching row; OR ABORT ends the statement on a
                // constraint conflict.
                return "UPDATE OR ABORT `notify_table` SET `id` = ?,`hash` = ?,`title` = ?,`category` = ?,`body` = ?,`action` = ?,`read` = ?,`deadline_date` = ?,`entry_date` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SQLiteStatement statement,
                    final Object o) {
                NotifyTable entity = (NotifyTable) o;
                statement.bindLong(1, entity.id);
                if (entity.hash == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.hash);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.title);
                }
                if (entity.category == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.category);
                }
                if (entity.body == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.body);
                }
                if (entity.action == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.action);
                }
                final int _tmp = entity.read ? 1 : 0;
                statement.bindLong(7, _tmp);
                statement.bindLong(8, entity.deadlineDate);
                statement.bindLong(9, entity.entryDate);
                // The tenth parameter is the WHERE id value, so the id appears twice in the
                // binding.
                statement.bindLong(10, entity.id);
            }
        };
    }

    public final void deleteAll() {
        // Runs on the write path with the flags false, true, even though it returns nothing.
        FileUtils.performBlocking(__db, false, true, new DbQueryRunner((byte) 6));
    }

    public final LiveData observeAll() {
        // Only notify_table is watched, so changes to other tables never refresh this LiveData;
        // false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "notify_table"}, false, new DbQueryRunner((byte) 7)::transform);
    }

    public final LiveData observeUnread() {
        // Same tracking as observeAll but with a different runner, byte 8 instead of 7.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "notify_table"}, false, new DbQueryRunner((byte) 8)::transform);
    }

    public final List<Long> insertAll(final ArrayList<NotifyTable> notify) {
        // Returns the Long list produced by the write task for the given notifications.
        return (List<Long>) FileUtils.performBlocking(__db, false, true, new NotifyWriteTask(this, notify, (byte) 0));
    }

    public final List<Long> insertAllInConnection(final SQLiteConnection c,
            final ArrayList<NotifyTable> notify) {
        // Inserts every element on the caller's connection and returns the ids in list order.
        return __insertAdapterOfNotifyTable.insertAndReturnIdsList(c, notify);
    }

    public final void updateAllInConnection(final SQLiteConnection c,
            final ArrayList<NotifyTable> notify) {
        // Runs the update statement once for each element on the given connection.
        __updateAdapterOfNotifyTable.handleMultiple(c, notify);
    }

    public final void updateAll(final ArrayList<NotifyTable> notify) {
        // Same NotifyWriteTask as insertAll; only the byte argument differs, 1 here and 0 there.
        FileUtils.performBlocking(__db, false, true, new NotifyWriteTask(this, notify, (byte) 1));
    }
}
