/*
 * Exposes the question-attempt table through blocking calls on the Room database passed to the
 * constructor. Each public method wraps its work in a small task object chosen by a byte code and
 * runs it with FileUtils.performBlocking. The two write paths pass the flags false, true, and the
 * five reads pass true, false. The insert and update adapters created in the constructor keep a
 * reference to this DAO. The WithConnection methods apply those adapters directly to a connection
 * the caller already holds.
 */
package com.qualera.db;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import unnamed.EntityDaoTask;
import unnamed.AttemptQuery;
import androidx.room.RoomDatabase;
import unnamed.DbQueryRunner;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import unnamed.FileUtils;
import unnamed.TableQuery;
import unnamed.TableQueryTask;

public final class QuestionAttemptDao_Impl implements QuestionAttemptDao {
   private final RoomDatabase __db;
   private final EntityInsertAdapter __insertAdapterOfQuestionAttemptTable;
   private final EntityDeleteOrUpdateAdapter __updateAdapterOfQuestionAttemptTable;

   public QuestionAttemptDao_Impl(AppDB_Impl database) {
      this.__db = database;
      this.__insertAdapterOfQuestionAttemptTable = new QuestionAttemptDao_Impl$1(this);
      this.__updateAdapterOfQuestionAttemptTable = new QuestionAttemptDao_Impl$2(this);
   }

   public final Long insertAttempt(QuestionAttemptTable attempt) {
      return (Long)FileUtils.performBlocking(this.__db, false, true, new EntityDaoTask(this, attempt, (byte)4));
   }

   public final Long insertAttemptWithConnection(QuestionAttemptTable attempt, SQLiteConnection connection) {
      // Returns the row id reported by the insert adapter. Because the SQL uses OR IGNORE, a
      // skipped row does not throw here.
      return this.__insertAdapterOfQuestionAttemptTable.insertAndReturnId(connection, attempt);
   }

   public final void updateAttempt(QuestionAttemptTable attempt) {
      FileUtils.performBlocking(this.__db, false, true, new EntityDaoTask(this, attempt, (byte)11));
   }

   public final void updateAttemptWithConnection(QuestionAttemptTable attempt, SQLiteConnection connection) {
      // Runs the UPDATE with the row's own id in the WHERE slot, so the attempt must already carry
      // the id of the row to change.
      this.__updateAdapterOfQuestionAttemptTable.handle(connection, attempt);
   }

   public final List findByContentAndTopic(String examType, String topic) {
      return (List)FileUtils.performBlocking(this.__db, true, false, new AttemptQuery(examType, topic, (byte)0));
   }

   public final QuestionAttemptTable findByCode(String code) {
      return (QuestionAttemptTable)FileUtils.performBlocking(this.__db, true, false, new TableQuery(code, (byte)3));
   }

   public final List getAllAttempts() {
      return (List)FileUtils.performBlocking(this.__db, true, false, new DbQueryRunner((byte)9));
   }

   public final List findByContentName(String contentName) {
      return (List)FileUtils.performBlocking(this.__db, true, false, new TableQuery(contentName, (byte)2));
   }

   public final List findByEntryDate(long entryDate) {
      return (List)FileUtils.performBlocking(this.__db, true, false, new TableQueryTask(entryDate, (byte)3));
   }
}
