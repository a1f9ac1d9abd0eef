/*
 * Stores usage counters as rows of `usage_table`, one per key. An insert adapter and an update
 * adapter bind `id`, `key`, `count` and `last_date` by position, and the `Tx` methods run them on
 * a given connection. The public methods wrap the work in a task object for
 * `FileUtils.performBlocking`, with `true, false` for reads and `false, true` for writes. Insert
 * and update both use `UsageDaoTask`, told apart by codes 0 and 1.
 */
package com.qualera.db;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.FileUtils;
import unnamed.TableQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;
import unnamed.TableQueryTask;
import unnamed.UsageDaoTask;

public final class UsageDao_Impl implements UsageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UsageTable> __insertAdapterOfUsageTable;

  private final EntityDeleteOrUpdateAdapter<UsageTable> __updateAdapterOfUsageTable;

  public UsageDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    // `nullif(?, 0)` turns a zero id into NULL. `OR IGNORE` drops a row that breaks a constraint
    // without raising an error.
    this.__insertAdapterOfUsageTable = new EntityInsertAdapter<UsageTable>() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `usage_table` (`id`,`key`,`count`,`last_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final UsageTable entity) {
        statement.bindLong(1, entity.id);
        // A null key is bound as SQL NULL, because `bindText` needs a value.
        if (entity.key == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.key);
        }
        statement.bindLong(3, entity.count);
        statement.bindLong(4, entity.lastDate);
      }
    };
    // Rewrites every column of the row matched by id. `OR ABORT` stops the statement on a
    // conflict.
    this.__updateAdapterOfUsageTable = new EntityDeleteOrUpdateAdapter<UsageTable>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `usage_table` SET `id` = ?,`key` = ?,`count` = ?,`last_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final UsageTable entity) {
        statement.bindLong(1, entity.id);
        if (entity.key == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.key);
        }
        statement.bindLong(3, entity.count);
        statement.bindLong(4, entity.lastDate);
        // The fifth placeholder is the `WHERE` key, bound to the same id as the first.
        statement.bindLong(5, entity.id);
      }
    };
  }

  public final List<UsageTable> getUsages(final long time) {
    // The `time` argument goes to the query task unchanged.
    return FileUtils.performBlocking(__db, true, false, new TableQueryTask(time, (byte) 7));
  }

  public final UsageTable findUsage(final String key) {
    // Looks up one row by key; `recordUsage` treats a null result as no row.
    return FileUtils.performBlocking(__db, true, false, new TableQuery(key, (byte) 6));
  }

  public final Long insertUsage(final UsageTable usage) {
    return FileUtils.performBlocking(__db, false, true, new UsageDaoTask(this, usage, (byte) 0));
  }

  public final Long insertUsageTx(final UsageTable usage, final SQLiteConnection _connection) {
    // Returns the id of the inserted row; `recordUsage` stores it back on the new entity.
    return __insertAdapterOfUsageTable.insertAndReturnId(_connection, usage);
  }

  public final void updateUsageTx(final UsageTable usage, final SQLiteConnection _connection) {
    __updateAdapterOfUsageTable.handle(_connection, usage);
  }

  public final void updateUsage(final UsageTable usage) {
    FileUtils.performBlocking(__db, false, true, new UsageDaoTask(this, usage, (byte) 1));
  }
}
