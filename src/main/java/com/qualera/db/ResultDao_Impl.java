/*
 * Serves the result table through Room with inserts, lookups, a live view and deletes, each run as
 * a task object picked by a byte code. Blocking writes go through FileUtils.performBlocking with
 * the flags false, true, and reads use true, false. observeAll instead returns LiveData that the
 * database's invalidation tracker re-queries whenever result_table changes. The constructor keeps
 * both adapters for the connection-level write paths.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import unnamed.EntityDaoTask;
import unnamed.ClassroomHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomDatabase;
import unnamed.DbQueryRunner;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.FileUtils;
import androidx.lifecycle.LiveData;
import unnamed.BoundQueryRunner;
import unnamed.TableQueryTask;

public final class ResultDao_Impl implements ResultDao {
   private final RoomDatabase __db;
   private final EntityInsertAdapter __insertAdapterOfResultTable;
   private final EntityDeleteOrUpdateAdapter __updateAdapterOfResultTable;

   public ResultDao_Impl(AppDB_Impl database) {
      this.__db = database;
      this.__insertAdapterOfResultTable = new ResultDao_Impl$1(this);
      this.__updateAdapterOfResultTable = new ResultDao_Impl$2(this);
   }

   public final List insertResults(ArrayList results) {
      return (List)FileUtils.performBlocking(this.__db, false, true, new EntityDaoTask(this, results, (byte)5));
   }

   public final List insertResultsWithConnection(SQLiteConnection connection, ArrayList result) {
      // Inserts every row of the list on the given connection and returns their ids in list order.
      return this.__insertAdapterOfResultTable.insertAndReturnIdsList(connection, result);
   }

   public final ResultTable getById(long id) {
      return (ResultTable)FileUtils.performBlocking(this.__db, true, false, new TableQueryTask(id, (byte)5));
   }

   public final List getByEntryDate(long entryDate) {
      return (List)FileUtils.performBlocking(this.__db, true, false, new TableQueryTask(entryDate, (byte)4));
   }

   public final List getAll() {
      return (List)FileUtils.performBlocking(this.__db, true, false, new DbQueryRunner((byte)10));
   }

   public final LiveData observeAll() {
      return this.__db
         .getInvalidationTracker()
         .createLiveData(new String[]{"result_table"}, false, new DbQueryRunner((byte)11)::transform);
   }

   public final List getAllWithDetails() {
      return (List)FileUtils.performBlocking(this.__db, true, false, new DbQueryRunner((byte)13));
   }

   public final void deleteByIds(List ids) {
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM result_table WHERE id IN (");
      // A null list still gets one placeholder, so the statement stays well-formed. Otherwise one
      // placeholder is added per id, for example three for a list of three ids.
      int _inputSize = ids == null ? 1 : ids.size();
      ClassroomHelper.appendPlaceholders(_inputSize, _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      FileUtils.performBlocking(this.__db, false, true, new BoundQueryRunner(_sql, ids, (byte)3));
   }

   public final void deleteAll() {
      // Takes the write path with the flags false, true, the same as the inserts and the id
      // delete.
      FileUtils.performBlocking(this.__db, false, true, new DbQueryRunner((byte)12));
   }
}
