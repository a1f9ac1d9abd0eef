package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoundQueryRunner;
import unnamed.ClassroomHelper;
import unnamed.Connection;
import unnamed.DatabaseBase;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import unnamed.InsertHelper;
import unnamed.InsertRunner;
import unnamed.QueryFlow;
import unnamed.UpdateHelper;

public final class BookmarkDao_Impl implements BookmarkDao {
  private final DatabaseBase __db;

  private final InsertHelper __insertAdapterOfBookmarkTable;

  private final UpdateHelper __updateAdapterOfBookmarkTable;

  public BookmarkDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmarkTable = new BookmarkDao_Impl$1(this);
    this.__updateAdapterOfBookmarkTable = new BookmarkDao_Impl$2(this);
  }

  public final QueryFlow observeBookmarks() {
    // The flow re-runs its query whenever bookmark_table changes.
    return this.__db.getTracker().createFlow(new String[] {"bookmark_table"}, new DbQueryRunner((byte)0));
  }

  public final List insertAndReturnIds(final ArrayList<BookmarkTable> data) {
    return (List) FileUtils.perform(this.__db, false, true, new InsertRunner(this, data, (byte)0));
  }

  public final void deleteByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM bookmark_table WHERE id IN (");
    // A null list still gets one placeholder, so the SQL stays valid; an empty list yields "IN
    // ()".
    final int _inputSize = ids == null ? 1 : ids.size();
    ClassroomHelper.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    FileUtils.perform(this.__db, false, true, new BoundQueryRunner(_sql, ids, (byte)0));
  }

  public final void deleteAll() {
    FileUtils.perform(__db, false, true, new DbQueryRunner((byte)1));
  }

  /**
   * Runs on a connection the caller supplies, so it joins that caller's transaction.
   */
  public final List insertWithStatement(Connection connection, ArrayList<BookmarkTable> arrayList) {
    return this.__insertAdapterOfBookmarkTable.insertAll(connection, arrayList);
  }
}
