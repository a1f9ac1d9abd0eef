/*
 * Supplies the INSERT statement and the parameter binding for one question-attempt row. The owning
 * DAO keeps one instance and passes it rows together with a connection. The SQL lists seventeen
 * columns, and bind fills the same seventeen positions in the same order, so adding or moving a
 * column means changing both places together.
 */
package com.qualera.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class QuestionAttemptDao_Impl$1 extends EntityInsertAdapter {
   final QuestionAttemptDao_Impl dao;

   public QuestionAttemptDao_Impl$1(QuestionAttemptDao_Impl dao) {
      super();
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // The id slot goes through nullif, so an Id of 0 is written as NULL rather than 0. OR IGNORE
      // makes a row that breaks a constraint get skipped without raising an error.
      return "INSERT OR IGNORE INTO `question_attempt_table` (`id`,`code`,`content_name`,`exam_type`,`subject`,`season`,`question_number`,`topic`,`difficulty_level`,`first_answer`,`attempt_count`,`pass_first_attempt`,`pass_count`,`first_time`,`total_time`,`entry_date`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      // Text fields bind NULL when they are null, while the int and long fields always bind a
      // number, zero included.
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

      // Position 9 is difficulty_level, the first numeric column after the seven text columns,
      // which keeps the column list and the binding positions aligned.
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
   }
}
