/*
 * Writes and reads `TutorChatTable` messages in `tutor_chat_table`. There is only an insert
 * adapter, so rows are added in batches and removed per thread, but never updated here.
 * `deleteThread` and `getThreadMessages` both pass the thread code to a `TableQuery`, told apart
 * by its byte argument. They run through `FileUtils.performBlocking`, as a write and as a read
 * respectively.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import unnamed.EntityDaoTask;
import androidx.room.EntityInsertAdapter;
import unnamed.FileUtils;
import unnamed.TableQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

public final class TutorChatDao_Impl implements TutorChatDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TutorChatTable> __insertAdapterOfTutorChatTable;

  public TutorChatDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfTutorChatTable = new EntityInsertAdapter<TutorChatTable>() {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` binds NULL in place of a zero id. `OR IGNORE` skips conflicting rows
        // without an error.
        return "INSERT OR IGNORE INTO `tutor_chat_table` (`id`,`thread_code`,`material_code`,`data`,`role`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TutorChatTable entity) {
        statement.bindLong(1, entity.id);
        // The four text columns may each be null and are then bound as SQL NULL.
        if (entity.threadCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.threadCode);
        }
        if (entity.materialCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.materialCode);
        }
        if (entity.data == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.data);
        }
        if (entity.role == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.role);
        }
        statement.bindLong(6, entity.entryDate);
      }
    };
  }

  public final void deleteThread(final String threadCode) {
    FileUtils.performBlocking(__db, false, true, new TableQuery(threadCode, (byte) 4));
  }

  public final List<TutorChatTable> getThreadMessages(final String threadCode) {
    return FileUtils.performBlocking(__db, true, false, new TableQuery(threadCode, (byte) 5));
  }

  public final List<Long> insertMessages(final ArrayList<TutorChatTable> messages) {
    // Returns the ids produced by the batch insert, which runs as a write through
    // `performBlocking`.
    return FileUtils.performBlocking(__db, false, true, new EntityDaoTask(this, messages, (byte) 8));
  }

  public final List<Long> insertMessagesTx(final SQLiteConnection _connection,
      final ArrayList<TutorChatTable> messages) {
    // Inserts every message on the caller's connection and collects one id per message, in list
    // order.
    return __insertAdapterOfTutorChatTable.insertAndReturnIdsList(_connection, messages);
  }
}
