/*
 * Builds the INSERT statement for one result row and binds its sixteen values in column order.
 * ResultDao_Impl holds one instance and uses it to insert lists of results. The bind positions
 * must follow the column list exactly, so a change to one needs the same change to the other.
 */
package com.qualera.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class ResultDao_Impl$1 extends EntityInsertAdapter {
   final ResultDao_Impl dao;

   public ResultDao_Impl$1(ResultDao_Impl dao) {
      super();
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL for the id column. OR IGNORE skips a row that violates a
      // constraint instead of raising an error.
      return "INSERT OR IGNORE INTO `result_table` (`id`,`content_name`,`exam_type`,`total_score`,`total_time_spent`,`time_provided`,`total_mark`,`total_attempted`,`exam_mode`,`subjects`,`scores`,`marks`,`time_spents`,`number_questions`,`data`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      ResultTable result = (ResultTable) entity;
      statement.bindLong(1, result.id);
      if (result.contentName == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, result.contentName);
      }

      if (result.examType == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, result.examType);
      }

      // total_score and total_mark bind as doubles, and the time and count fields bind as longs
      // widened from int.
      statement.bindDouble(4, result.totalScore);
      statement.bindLong(5, result.totalTimeSpent);
      statement.bindLong(6, result.timeProvided);
      statement.bindDouble(7, result.totalMark);
      statement.bindLong(8, result.totalAttempted);
      if (result.examMode == null) {
         statement.bindNull(9);
      } else {
         statement.bindText(9, result.examMode);
      }

      if (result.subjects == null) {
         statement.bindNull(10);
      } else {
         statement.bindText(10, result.subjects);
      }

      if (result.scores == null) {
         statement.bindNull(11);
      } else {
         statement.bindText(11, result.scores);
      }

      if (result.marks == null) {
         statement.bindNull(12);
      } else {
         statement.bindText(12, result.marks);
      }

      if (result.timeSpents == null) {
         statement.bindNull(13);
      } else {
         statement.bindText(13, result.timeSpents);
      }

      if (result.numberQuestions == null) {
         statement.bindNull(14);
      } else {
         statement.bindText(14, result.numberQuestions);
      }

      // data holds the JSON built in ResultTable.saveResult and starts as an empty string, so it
      // binds NULL only if something sets it to null.
      if (result.data == null) {
         statement.bindNull(15);
      } else {
         statement.bindText(15, result.data);
      }

      statement.bindLong(16, result.entryDate);
   }
}
