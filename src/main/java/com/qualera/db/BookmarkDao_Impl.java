/*
 * Implements the bookmark DAO over the shared RoomDatabase. Observers register on bookmark_table,
 * so their query reruns when that table is reported changed. Inserts and deletes run as blocking
 * tasks handed to FileUtils.performBlocking. Both entity adapters are built once in the
 * constructor and kept for the DAO's lifetime, and insertWithStatement uses the insert adapter on
 * a connection the caller supplies.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;

import unnamed.BoundQueryRunner;
import unnamed.ClassroomHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomDatabase;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import androidx.room.EntityInsertAdapter;
import unnamed.EntityDaoTask;
import androidx.room.coroutines.FlowUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfBookmarkTable;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfBookmarkTable;

  public BookmarkDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmarkTable = new BookmarkDao_Impl$1(this);
    this.__updateAdapterOfBookmarkTable = new BookmarkDao_Impl$2(this);
  }

  public final Flow observeBookmarks() {
    // Uses the same query runner as observeAll but delivers the results as a Kotlin Flow instead
    // of LiveData.
    return FlowUtil.createFlow(this.__db, false, new String[] {"bookmark_table"}, new DbQueryRunner((byte)0)::transform);
  }

  /** The bookmarks, newest first, again after every change of bookmark_table. */
  public final LiveData observeAll() {
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"bookmark_table"}, false, new DbQueryRunner((byte)0)::transform);
  }

  public final List insertAndReturnIds(final ArrayList<BookmarkTable> data) {
    return (List) FileUtils.performBlocking(this.__db, false, true, new EntityDaoTask(this, data, (byte)0));
  }

  public final void deleteByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM bookmark_table WHERE id IN (");
    // A null list is counted as one entry, so the placeholder count is never zero for it; [4, 9]
    // gives a count of 2. The SQL is built on each call because the number of placeholders depends
    // on the list size.
    final int _inputSize = ids == null ? 1 : ids.size();
    ClassroomHelper.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    FileUtils.performBlocking(this.__db, false, true, new BoundQueryRunner(_sql, ids, (byte)0));
  }

  public final void deleteAll() {
    FileUtils.performBlocking(__db, false, true, new DbQueryRunner((byte)1));
  }

  public final List insertWithStatement(SQLiteConnection connection, ArrayList<BookmarkTable> arrayList) {
    // Runs on a connection the caller already holds and returns the list of row ids the adapter
    // produces for the given rows.
    return this.__insertAdapterOfBookmarkTable.insertAndReturnIdsList(connection, arrayList);
  }
}
