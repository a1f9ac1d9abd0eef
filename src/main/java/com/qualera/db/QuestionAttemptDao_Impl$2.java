/*
 * Supplies the UPDATE statement that rewrites every column of one existing question-attempt row,
 * matched on its id, and binds the row's values into it. Positions 1 to 17 follow the SET list in
 * column order and must stay aligned with it. The DAO holds one instance and applies it to a
 * connection it already has.
 */
package com.qualera.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class QuestionAttemptDao_Impl$2 extends EntityDeleteOrUpdateAdapter {
   final QuestionAttemptDao_Impl dao;

   public QuestionAttemptDao_Impl$2(QuestionAttemptDao_Impl dao) {
      super();
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // OR ABORT ends this statement with an error on a constraint failure. An id that matches no
      // row changes nothing and raises no error.
      return "UPDATE OR ABORT `question_attempt_table` SET `id` = ?,`code` = ?,`content_name` = ?,`exam_type` = ?,`subject` = ?,`season` = ?,`question_number` = ?,`topic` = ?,`difficulty_level` = ?,`first_answer` = ?,`attempt_count` = ?,`pass_first_attempt` = ?,`pass_count` = ?,`first_time` = ?,`total_time` = ?,`entry_date` = ?,`update_date` = ? WHERE `id` = ?";
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      QuestionAttemptTable attempt = (QuestionAttemptTable) entity;
      statement.bindLong(1, attempt.Id);
      if (attempt.Code == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, attempt.Code);
      }

      if (attempt.ContentName == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, attempt.ContentName);
      }

      if (attempt.ExamType == null) {
         statement.bindNull(4);
      } else {
         statement.bindText(4, attempt.ExamType);
      }

      if (attempt.Subject == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, attempt.Subject);
      }

      if (attempt.Season == null) {
         statement.bindNull(6);
      } else {
         statement.bindText(6, attempt.Season);
      }

      if (attempt.QuestionNumber == null) {
         statement.bindNull(7);
      } else {
         statement.bindText(7, attempt.QuestionNumber);
      }

      if (attempt.Topic == null) {
         statement.bindNull(8);
      } else {
         statement.bindText(8, attempt.Topic);
      }

      statement.bindLong(9, attempt.DifficultyLevel);
      if (attempt.FirstAnswer == null) {
         statement.bindNull(10);
      } else {
         statement.bindText(10, attempt.FirstAnswer);
      }

      statement.bindLong(11, attempt.AttemptCount);
      statement.bindLong(12, attempt.PassFirstAttempt);
      statement.bindLong(13, attempt.PassCount);
      statement.bindLong(14, attempt.FirstTime);
      statement.bindLong(15, attempt.TotalTime);
      statement.bindLong(16, attempt.EntryDate);
      statement.bindLong(17, attempt.UpdateDate);
      // Position 18 is the WHERE key, so the id is bound a second time. An entity with Id 5 sets
      // id = 5 and changes only the row whose id is 5.
      statement.bindLong(18, attempt.Id);
   }
}
