/*
 * Stores and loads `RoundTable` objects as rows of `round_table`. The constructor builds two
 * adapters. Each holds a fixed SQL string and binds the entity's fields to it by position. The
 * `Tx` methods run these adapters on a connection the caller supplies. The public non-`Tx` methods
 * instead give `FileUtils.performBlocking` the database, two flags and a task object. Reads pass
 * `true, false` and writes pass `false, true`.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import unnamed.EntityDaoTask;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

public final class RoundDao_Impl implements RoundDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RoundTable> __insertAdapterOfRoundTable;

  private final EntityDeleteOrUpdateAdapter<RoundTable> __updateAdapterOfRoundTable;

  public RoundDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    // `nullif(?, 0)` sends NULL in place of an id of 0, so a new entity with the default id does
    // not insert 0 as its key. `OR IGNORE` skips, without an error, any row that breaks a
    // constraint.
    this.__insertAdapterOfRoundTable = new EntityInsertAdapter<RoundTable>() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `round_table` (`id`,`result_id`,`round`,`total_score`,`total_time_spent`,`total_mark`,`subjects`,`started`,`entry_date`,`submit_date`,`posted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RoundTable entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.resultId);
        statement.bindLong(3, entity.round);
        statement.bindDouble(4, entity.totalScore);
        statement.bindLong(5, entity.totalTimeSpent);
        statement.bindDouble(6, entity.totalMark);
        // A null `subjects` string is bound as SQL NULL, because `bindText` takes a non-null
        // value.
        if (entity.subjects == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.subjects);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The same applies to
        // `posted` below.
        final int _tmp = entity.started ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.entryDate);
        statement.bindLong(10, entity.submitDate);
        final int _tmp_1 = entity.posted ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    // Every column is rewritten, `id` included, with the row matched by its old `id`. `OR ABORT`
    // makes a constraint conflict fail the statement instead of skipping it.
    this.__updateAdapterOfRoundTable = new EntityDeleteOrUpdateAdapter<RoundTable>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `round_table` SET `id` = ?,`result_id` = ?,`round` = ?,`total_score` = ?,`total_time_spent` = ?,`total_mark` = ?,`subjects` = ?,`started` = ?,`entry_date` = ?,`submit_date` = ?,`posted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RoundTable entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.resultId);
        statement.bindLong(3, entity.round);
        statement.bindDouble(4, entity.totalScore);
        statement.bindLong(5, entity.totalTimeSpent);
        statement.bindDouble(6, entity.totalMark);
        if (entity.subjects == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.subjects);
        }
        final int _tmp = entity.started ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.entryDate);
        statement.bindLong(10, entity.submitDate);
        final int _tmp_1 = entity.posted ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // Placeholder 12 is the `WHERE` key. It gets the same id as placeholder 1, so the key
        // itself never changes. The binds must follow the placeholder order in the query.
        statement.bindLong(12, entity.id);
      }
    };
  }

  public final List<RoundTable> getAllRounds() {
    return FileUtils.performBlocking(__db, true, false, new DbQueryRunner((byte) 14));
  }

  public final Long insertRound(final RoundTable round) {
    return FileUtils.performBlocking(__db, false, true, new EntityDaoTask(this, round, (byte) 6));
  }

  public final Long insertRoundTx(final RoundTable round, final SQLiteConnection _connection) {
    // Runs the insert on the caller's connection and returns the row id that SQLite reports.
    return __insertAdapterOfRoundTable.insertAndReturnId(_connection, round);
  }

  public final void updateRoundsTx(final SQLiteConnection _connection, final ArrayList<RoundTable> rounds) {
    // Applies the update statement to each element of `rounds` on the same connection.
    __updateAdapterOfRoundTable.handleMultiple(_connection, rounds);
  }

  public final void insertRounds(final ArrayList<RoundTable> rounds) {
    FileUtils.performBlocking(__db, false, true, new EntityDaoTask(this, rounds, (byte) 7));
  }
}
