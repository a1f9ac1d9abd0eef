/*
 * Supplies Room with the insert statement for ChallengeResultTable rows and binds one entity's
 * twelve fields to it. Room calls createQuery for the SQL and bind once for each row.
 */
package com.qualera.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class ChallengeResultDao_Impl$1 extends EntityInsertAdapter {
  final ChallengeResultDao_Impl this$0;

  public ChallengeResultDao_Impl$1(final ChallengeResultDao_Impl ChallengeResultDao_Impl_this) {
    super();
    this.this$0 = ChallengeResultDao_Impl_this;
  }

  @Override
  public final void bind(final SQLiteStatement statement, final Object o) {
    ChallengeResultTable entity = (ChallengeResultTable) o;
    // Positions follow the column list in createQuery: id, hash, round, six profile texts,
    // results, total_score and total_time.
    statement.bindLong(1, entity.id);
    if (entity.hash == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, entity.hash);
    }
    // The int round widens to a long for bindLong, as totalTime does below.
    statement.bindLong(3, entity.round);
    if (entity.name == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.name);
    }
    if (entity.username == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, entity.username);
    }
    if (entity.platform == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, entity.platform);
    }
    if (entity.country == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, entity.country);
    }
    if (entity.state == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, entity.state);
    }
    if (entity.school == null) {
      statement.bindNull(9);
    } else {
      statement.bindText(9, entity.school);
    }
    if (entity.results == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, entity.results);
    }
    // totalScore keeps its fractional part because it is bound as a double.
    statement.bindDouble(11, entity.totalScore);
    statement.bindLong(12, entity.totalTime);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE drops a row that breaks a constraint instead of failing. An id of 0 becomes NULL
    // through nullif, so SQLite assigns the key.
    return "INSERT OR IGNORE INTO `challenge_result_table` (`id`,`hash`,`round`,`name`,`username`,`platform`,`country`,`state`,`school`,`results`,`total_score`,`total_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }
}
