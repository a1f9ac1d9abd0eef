package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttemptInsertTask;
import unnamed.ClassroomHelper;
import unnamed.Connection;
import unnamed.Database;
import unnamed.DbQueryRunner;
import unnamed.EntityInsertAdapter;
import unnamed.EntityUpdateAdapter;
import unnamed.FileUtils;
import unnamed.NotifyDao;
import unnamed.ResultDeleteTask;
import unnamed.TableQueryTask;

/**
 * Data access for result_table: batch inserts, lookups, an observable query and deletes.
 */
public final class ResultDao_Impl implements ResultDao {
   private final Database __db;
   private final EntityInsertAdapter __insertAdapterOfResultTable;
   private final EntityUpdateAdapter __updateAdapterOfResultTable;

   public ResultDao_Impl(AppDB_Impl database) {
      this.__db = database;
      this.__insertAdapterOfResultTable = new ResultDao_Impl$1(this);
      this.__updateAdapterOfResultTable = new ResultDao_Impl$2(this);
   }

   public final List insertResults(ArrayList results) {
      // The whole list is inserted in one write transaction; the ids come back in list order from
      // the adapter.
      return (List)FileUtils.performBlocking(this.__db, false, true, new AttemptInsertTask(this, results, (byte)5));
   }

   public final List insertResultsWithConnection(Connection connection, ArrayList result) {
      // Uses the caller's connection and opens no transaction.
      return this.__insertAdapterOfResultTable.insertAndReturnIdsList(connection, result);
   }

   public final ResultTable getById(long id) {
      // Returns a single row for the id, or null when there is none.
      return (ResultTable)FileUtils.performBlocking(this.__db, true, false, new TableQueryTask(id, (byte)5));
   }

   public final List getByEntryDate(long entryDate) {
      return (List)FileUtils.performBlocking(this.__db, true, false, new TableQueryTask(entryDate, (byte)4));
   }

   public final List getAll() {
      return (List)FileUtils.performBlocking(this.__db, true, false, new DbQueryRunner((byte)10));
   }

   public final NotifyDao observeAll() {
      // Tied to result_table invalidation, so observers run the query again after any write to
      // that table.
      return this.__db
         .getInvalidationTracker()
         .observe(new String[]{"result_table"}, new DbQueryRunner((byte)11));
   }

   public final List getAllWithDetails() {
      return (List)FileUtils.performBlocking(this.__db, true, false, new DbQueryRunner((byte)13));
   }

   /**
    * Builds "IN (?,?,…)" with one placeholder per id.
    */
   public final void deleteByIds(List ids) {
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM result_table WHERE id IN (");
      // A null list still gets one placeholder so the SQL stays valid; for example, three ids give
      // "(?,?,?)".
      int _inputSize = ids == null ? 1 : ids.size();
      ClassroomHelper.appendPlaceholders(_inputSize, _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      FileUtils.performBlocking(this.__db, false, true, new ResultDeleteTask(_sql, ids, (byte)3));
   }

   public final void deleteAll() {
      // Deletes every row of result_table inside a write transaction.
      FileUtils.performBlocking(this.__db, false, true, new DbQueryRunner((byte)12));
   }
}
