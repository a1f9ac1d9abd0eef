/*
 * Builds the UPDATE statement for one result row, keyed by its id, and binds all sixteen columns
 * followed by the key. Positions 1 to 16 match the SET list in order, and position 17 fills the
 * WHERE clause.
 */
package com.qualera.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class ResultDao_Impl$2 extends EntityDeleteOrUpdateAdapter {
   final ResultDao_Impl dao;

   public ResultDao_Impl$2(ResultDao_Impl dao) {
      super();
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // Every column is rewritten from the entity, so any field left at its default overwrites the
      // stored value. OR ABORT ends the statement with an error on a constraint failure.
      return "UPDATE OR ABORT `result_table` SET `id` = ?,`content_name` = ?,`exam_type` = ?,`total_score` = ?,`total_time_spent` = ?,`time_provided` = ?,`total_mark` = ?,`total_attempted` = ?,`exam_mode` = ?,`subjects` = ?,`scores` = ?,`marks` = ?,`time_spents` = ?,`number_questions` = ?,`data` = ?,`entry_date` = ? WHERE `id` = ?";
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      ResultTable result = (ResultTable) entity;
      // Binding the id into the SET list writes the same key back to the row.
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

      if (result.data == null) {
         statement.bindNull(15);
      } else {
         statement.bindText(15, result.data);
      }

      statement.bindLong(16, result.entryDate);
      // The same id fills the WHERE slot. A row with id 12 rewrites only stored row 12, and if no
      // row has that id nothing changes.
      statement.bindLong(17, result.id);
   }
}
