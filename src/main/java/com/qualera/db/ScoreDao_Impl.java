/*
 * Stores and loads `ScoreTable` rows in `score_table`. An insert adapter and an update adapter
 * bind the entity's fields by position, and the `Tx` methods run them on the caller's connection.
 * The public lookups and writes hand a task object to `FileUtils.performBlocking`, with `true,
 * false` for reads and `false, true` for writes. Both writes use `ScoreDaoTask` with this DAO and
 * the entity, told apart only by their byte argument.
 */
package com.qualera.db;

import java.util.List;

import unnamed.AttemptQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.FileUtils;
import androidx.room.RoomDatabase;
import unnamed.ScoreDaoTask;
import androidx.sqlite.SQLiteStatement;
import unnamed.TableQueryTask;

public final class ScoreDao_Impl implements ScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ScoreTable> __insertAdapterOfScoreTable;

  private final EntityDeleteOrUpdateAdapter<ScoreTable> __updateAdapterOfScoreTable;

  public ScoreDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    // `nullif(?, 0)` binds NULL in place of an id of 0. `OR IGNORE` drops a conflicting row
    // silently instead of raising an error.
    this.__insertAdapterOfScoreTable = new EntityInsertAdapter<ScoreTable>() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `score_table` (`id`,`tag`,`subject`,`score`,`percent`,`time`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ScoreTable entity) {
        statement.bindLong(1, entity.id);
        // `tag` and `subject` may be null; they are then bound as SQL NULL, because `bindText`
        // needs a value.
        if (entity.tag == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.tag);
        }
        if (entity.subject == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.subject);
        }
        statement.bindDouble(4, entity.score);
        statement.bindDouble(5, entity.percent);
        statement.bindLong(6, entity.time);
        statement.bindLong(7, entity.updateDate);
      }
    };
    // Rewrites all seven columns of the row whose `id` matches. `OR ABORT` fails the statement on
    // a constraint conflict.
    this.__updateAdapterOfScoreTable = new EntityDeleteOrUpdateAdapter<ScoreTable>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `score_table` SET `id` = ?,`tag` = ?,`subject` = ?,`score` = ?,`percent` = ?,`time` = ?,`update_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ScoreTable entity) {
        statement.bindLong(1, entity.id);
        if (entity.tag == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.tag);
        }
        if (entity.subject == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.subject);
        }
        statement.bindDouble(4, entity.score);
        statement.bindDouble(5, entity.percent);
        statement.bindLong(6, entity.time);
        statement.bindLong(7, entity.updateDate);
        // The eighth placeholder is the `WHERE` key and reuses the entity id, so the row keeps its
        // key.
        statement.bindLong(8, entity.id);
      }
    };
  }

  public final List<ScoreTable> getScores(final long time) {
    // The `time` value is handed to the query task unchanged.
    return FileUtils.performBlocking(__db, true, false, new TableQueryTask(time, (byte) 6));
  }

  public final ScoreTable findScore(final String tag, final String subject) {
    return FileUtils.performBlocking(__db, true, false, new AttemptQuery(tag, subject, (byte) 1));
  }

  public final Long insertScore(final ScoreTable score) {
    return FileUtils.performBlocking(__db, false, true, new ScoreDaoTask(this, score, (byte) 1));
  }

  public final Long insertScoreTx(final ScoreTable score, final SQLiteConnection _connection) {
    // Returns the row id from the insert on the given connection; `getOrCreateScore` stores the
    // result of `insertScore` as the new entity's id.
    return __insertAdapterOfScoreTable.insertAndReturnId(_connection, score);
  }

  public final void updateScoreTx(final ScoreTable score, final SQLiteConnection _connection) {
    // Updates the single row matching `score.id` on the caller's connection.
    __updateAdapterOfScoreTable.handle(_connection, score);
  }

  public final void updateScore(final ScoreTable score) {
    FileUtils.performBlocking(__db, false, true, new ScoreDaoTask(this, score, (byte) 0));
  }
}
