/*
 * Maps the user record to SQL for a Room database. An insert adapter and an update adapter each
 * pair a fixed statement with a bind method that copies the entity's fourteen fields into numbered
 * parameters, in column order. The public methods either run a task through the blocking helper on
 * the database, or take an open connection and run an adapter on it directly. Both bind methods
 * fill their shared positions the same way, so a new column must go into both statements and both
 * bind methods at matching positions.
 */
package com.qualera.db;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.EntityDaoTask;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase db;

  private final EntityInsertAdapter insertAdapter;

  private final EntityDeleteOrUpdateAdapter updateAdapter;

  public UserDao_Impl(AppDB_Impl database) {
    this.db = database;
    this.insertAdapter = new EntityInsertAdapter() {
      @Override
      public final String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a constraint instead of raising an error, and
        // nullif turns an id of 0 into NULL, so an entity whose id was never set does not insert 0
        // as its id.
        return "INSERT OR IGNORE INTO `user_table` (`id`,`hash`,`username`,`name`,`phone`,`country`,`state`,`email`,`photo`,`regno`,`subject_combo`,`school`,`updated`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SQLiteStatement statement, Object item) {
        UserTable entity = (UserTable) item;
        statement.bindLong(1, entity.id);
        // Each nullable text field is bound as SQL NULL when it is null, instead of being passed
        // to bindText.
        if (entity.hash == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.hash);
        }
        if (entity.username == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.username);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
        if (entity.phone == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.phone);
        }
        if (entity.country == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.country);
        }
        if (entity.state == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.state);
        }
        if (entity.email == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.email);
        }
        if (entity.photo == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.photo);
        }
        if (entity.regno == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.regno);
        }
        if (entity.subjectCombo == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.subjectCombo);
        }
        if (entity.school == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.school);
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false, so readers of the column must compare against
        // those integers.
        _tmp = entity.updated ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.entryDate);
      }
    };
    this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
      @Override
      public final String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation; the id is both set and
        // matched, so this update never changes a row's id.
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`hash` = ?,`username` = ?,`name` = ?,`phone` = ?,`country` = ?,`state` = ?,`email` = ?,`photo` = ?,`regno` = ?,`subject_combo` = ?,`school` = ?,`updated` = ?,`entry_date` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(SQLiteStatement statement, Object item) {
        UserTable entity = (UserTable) item;
        statement.bindLong(1, entity.id);
        if (entity.hash == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.hash);
        }
        if (entity.username == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.username);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.name);
        }
        if (entity.phone == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.phone);
        }
        if (entity.country == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.country);
        }
        if (entity.state == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.state);
        }
        if (entity.email == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.email);
        }
        if (entity.photo == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.photo);
        }
        if (entity.regno == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.regno);
        }
        if (entity.subjectCombo == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.subjectCombo);
        }
        if (entity.school == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.school);
        }
        final int _tmp;
        _tmp = entity.updated ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.entryDate);
        // Position 15 fills the WHERE clause with the same id as position 1, so only the row with
        // the entity's id is touched.
        statement.bindLong(15, entity.id);
      }
    };
  }

  public final UserTable getUser() {
    // The result is cast straight to UserTable, so the task must yield a UserTable or null;
    // getInstance treats null as an empty table.
    final Object _result = FileUtils.performBlocking(db, true, false, new DbQueryRunner((byte) 18));
    return (UserTable) _result;
  }

  public final Long insertUser(final UserTable item) {
    // The task receives this DAO and the item; its Object result is cast to Long, the row id that
    // getInstance stores on the entity.
    final Object _result = FileUtils.performBlocking(db, false, true,
        new EntityDaoTask(UserDao_Impl.this, item, (byte) 9));
    return (Long) _result;
  }

  /**
   * Inserts the user through the given connection.
   */
  public final Long insertUserOn(final UserTable item, final SQLiteConnection _db) {
    // Runs the insert on the caller's connection with no blocking helper, so the caller owns the
    // connection and any transaction around it.
    return insertAdapter.insertAndReturnId(_db, item);
  }

  /**
   * Updates the users through the given connection.
   */
  public final void updateUsers(final SQLiteConnection _db, final ArrayList list) {
    // Runs the update once per list element; bind casts each element to UserTable, so any other
    // element type fails there.
    updateAdapter.handleMultiple(_db, list);
  }

  public final void insertUsers(final ArrayList list) {
    // Same write path as insertUser, but for the whole list and with no result returned.
    FileUtils.performBlocking(db, false, true,
        new EntityDaoTask(UserDao_Impl.this, list, (byte) 10));
  }
}
