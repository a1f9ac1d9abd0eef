/*
 * Runs one fixed database operation per instance, chosen by the kind byte and given the single
 * argument string. transform casts the connection it receives to DatabaseWriter for kind 0 and to
 * SQLiteConnection for every other kind, so the caller must pass the type that matches the kind. The
 * other kinds each prepare one SQL statement with one placeholder, bind the argument, map result
 * rows onto LectureTestTable, QuestionAttemptTable, TutorChatTable or UsageTable objects, and
 * close the statement before returning. Single-row lookups yield an object or null, list queries
 * yield an ArrayList, and the delete and kind 0 yield null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.LectureTestTable;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.TutorChatTable;
import com.qualera.db.UsageTable;

import java.util.ArrayList;

public final class TableQuery implements Transformer {
   /**
    * Selects the branch of transform: 0 goes through Table, 1 to 5 each run their own SQL
    * statement, and any other value, negatives included, falls through to the usage_table lookup.
    */
   public final byte kind;
   /**
    * The only input to the operation; it is bound to the single placeholder, or handed to Table
    * for kind 0, and may be null.
    */
   public final String argument;

   /**
    * Always sets kind to 0, so transform takes the Table branch and must be given a
    * DatabaseWriter.
    */
   public TableQuery(HeartBeatStore table, String argument) {
      this.kind = 0;
      this.argument = argument;
   }

   /**
    * The cast on connection comes first in every branch, so passing the wrong type for the kind
    * throws ClassCastException before any statement is prepared. Each SQL branch prepares a fresh
    * statement and closes it in a finally block, so the statement is released even when binding or
    * reading throws.
    */
   @Override
   public final Object transform(Object connection) {
      byte kind = this.kind;
      // Stays null; the fallback branch returns it when no usage row matches the key.
      UsageTable usage = null;
      String argument = this.argument;

      switch (kind) {
         case 0: {
            // Passes the argument to DatabaseWriter.write together with the static lastDateKey,
            // then to HeartBeatStore.remove with the same writer, in that order; no statement is prepared
            // here and null is returned.
            DatabaseWriter writer = (DatabaseWriter)connection;
            writer.write(HeartBeatStore.lastDateKey, argument);
            HeartBeatStore.remove(writer, argument);
            return null;
         }

         case 1: {
            // Looks up one lecture test by material_code; LIMIT 1 means at most one row comes
            // back, so a single step is enough.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("SELECT * FROM lecture_test_table WHERE material_code=? LIMIT 1");
            LectureTestTable item;

            try {
               // A null argument is bound as SQL NULL; because material_code = NULL is never true
               // in SQL, no row matches and this branch returns null.
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               // Resolves each column's position by name once, before stepping, so the reads below
               // use those indexes and do not depend on the column order of the table.
               int lectureIdIndex = AndroidUtils.findColumnIndex(statement, "id");
               int materialCodeIndex = AndroidUtils.findColumnIndex(statement, "material_code");
               int firstScoreIndex = AndroidUtils.findColumnIndex(statement, "first_score");
               int bestScoreIndex = AndroidUtils.findColumnIndex(statement, "best_score");
               int attemptCountIndex = AndroidUtils.findColumnIndex(statement, "attempt_count");
               int bestAttemptNumberIndex = AndroidUtils.findColumnIndex(statement, "best_attempt_number");
               int firstResultIndex = AndroidUtils.findColumnIndex(statement, "first_result");
               int bestResultIndex = AndroidUtils.findColumnIndex(statement, "best_result");
               int firstTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "first_time_spent");
               int bestTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "best_time_spent");
               int firstDateIndex = AndroidUtils.findColumnIndex(statement, "first_date");
               int bestDateIndex = AndroidUtils.findColumnIndex(statement, "best_date");
               int lastDateIndex = AndroidUtils.findColumnIndex(statement, "last_date");
               int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
               // A false step means no matching row, in which case item is set to null rather than
               // to an empty object.
               if (statement.step()) {
                  item = new LectureTestTable();
                  item.id = statement.getLong(lectureIdIndex);
                  // Text columns are checked with isNull first so a stored NULL becomes a Java
                  // null; numeric columns are read with getLong without that check.
                  if (statement.isNull(materialCodeIndex)) {
                     item.materialCode = null;
                  } else {
                     item.materialCode = statement.getText(materialCodeIndex);
                  }

                  // Integer columns are read as long and narrowed to int, keeping only the low 32
                  // bits: a stored 4294967297 would come out as 1.
                  item.firstScore = (int)statement.getLong(firstScoreIndex);
                  item.bestScore = (int)statement.getLong(bestScoreIndex);
                  item.attemptCount = (int)statement.getLong(attemptCountIndex);
                  item.bestAttemptNumber = (int)statement.getLong(bestAttemptNumberIndex);
                  if (statement.isNull(firstResultIndex)) {
                     item.firstResult = null;
                  } else {
                     item.firstResult = statement.getText(firstResultIndex);
                  }

                  if (statement.isNull(bestResultIndex)) {
                     item.bestResult = null;
                  } else {
                     item.bestResult = statement.getText(bestResultIndex);
                  }

                  item.firstTimeSpent = (int)statement.getLong(firstTimeSpentIndex);
                  item.bestTimeSpent = (int)statement.getLong(bestTimeSpentIndex);
                  // Date columns stay long, so no narrowing applies to them.
                  item.firstDate = statement.getLong(firstDateIndex);
                  item.bestDate = statement.getLong(bestDateIndex);
                  item.lastDate = statement.getLong(lastDateIndex);
                  item.entryDate = statement.getLong(entryDateIndex);
               } else {
                  item = null;
               }
            } finally {
               // Runs on every exit path, including after a successful read, so the statement is
               // closed before item is returned.
               statement.close();
            }

            return item;
         }
         case 2: {
            // Returns every question attempt whose subject equals the argument; a null argument
            // matches nothing and yields an empty list.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("SELECT * FROM question_attempt_table WHERE `subject`=?");

            ArrayList result;
            try {
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               int idIndex = AndroidUtils.findColumnIndex(statement, "id");
               int codeIndex = AndroidUtils.findColumnIndex(statement, "code");
               int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
               int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
               int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
               int seasonIndex = AndroidUtils.findColumnIndex(statement, "season");
               int questionNumberIndex = AndroidUtils.findColumnIndex(statement, "question_number");
               int topicIndex = AndroidUtils.findColumnIndex(statement, "topic");
               int difficultyLevelIndex = AndroidUtils.findColumnIndex(statement, "difficulty_level");
               int firstAnswerIndex = AndroidUtils.findColumnIndex(statement, "first_answer");
               int attemptCountIndex = AndroidUtils.findColumnIndex(statement, "attempt_count");
               int passFirstAttemptIndex = AndroidUtils.findColumnIndex(statement, "pass_first_attempt");
               int passCountIndex = AndroidUtils.findColumnIndex(statement, "pass_count");
               int firstTimeIndex = AndroidUtils.findColumnIndex(statement, "first_time");
               int totalTimeIndex = AndroidUtils.findColumnIndex(statement, "total_time");
               int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
               int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
               // The list is created only after binding and column lookup succeed, and each step
               // appends one newly built QuestionAttemptTable, so rows keep the order the query
               // yields them in.
               result = new ArrayList();

               while(statement.step()) {
                  QuestionAttemptTable item = new QuestionAttemptTable();
                  // Id is narrowed to int here, unlike the long ids of the lecture, chat and usage
                  // rows.
                  item.Id = (int)statement.getLong(idIndex);
                  if (statement.isNull(codeIndex)) {
                     item.Code = null;
                  } else {
                     item.Code = statement.getText(codeIndex);
                  }

                  if (statement.isNull(contentNameIndex)) {
                     item.ContentName = null;
                  } else {
                     item.ContentName = statement.getText(contentNameIndex);
                  }

                  if (statement.isNull(examTypeIndex)) {
                     item.ExamType = null;
                  } else {
                     item.ExamType = statement.getText(examTypeIndex);
                  }

                  if (statement.isNull(subjectIndex)) {
                     item.Subject = null;
                  } else {
                     item.Subject = statement.getText(subjectIndex);
                  }

                  if (statement.isNull(seasonIndex)) {
                     item.Season = null;
                  } else {
                     item.Season = statement.getText(seasonIndex);
                  }

                  if (statement.isNull(questionNumberIndex)) {
                     item.QuestionNumber = null;
                  } else {
                     item.QuestionNumber = statement.getText(questionNumberIndex);
                  }

                  if (statement.isNull(topicIndex)) {
                     item.Topic = null;
                  } else {
                     item.Topic = statement.getText(topicIndex);
                  }

                  item.DifficultyLevel = (int)statement.getLong(difficultyLevelIndex);
                  if (statement.isNull(firstAnswerIndex)) {
                     item.FirstAnswer = null;
                  } else {
                     item.FirstAnswer = statement.getText(firstAnswerIndex);
                  }

                  item.AttemptCount = (int)statement.getLong(attemptCountIndex);
                  item.PassFirstAttempt = (int)statement.getLong(passFirstAttemptIndex);
                  item.PassCount = (int)statement.getLong(passCountIndex);
                  item.FirstTime = (int)statement.getLong(firstTimeIndex);
                  item.TotalTime = (int)statement.getLong(totalTimeIndex);
                  item.EntryDate = statement.getLong(entryDateIndex);
                  item.UpdateDate = statement.getLong(updateDateIndex);
                  result.add(item);
               }
            } finally {
               statement.close();
            }

            return result;
         }
         case 3: {
            // Same column mapping as the subject query, but keyed on code with LIMIT 1, so it
            // returns one QuestionAttemptTable or null instead of a list.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("SELECT * FROM question_attempt_table WHERE `code`=? LIMIT 1");
            QuestionAttemptTable item;

            try {
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               int idIndex = AndroidUtils.findColumnIndex(statement, "id");
               int codeIndex = AndroidUtils.findColumnIndex(statement, "code");
               int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
               int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
               int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
               int seasonIndex = AndroidUtils.findColumnIndex(statement, "season");
               int questionNumberIndex = AndroidUtils.findColumnIndex(statement, "question_number");
               int topicIndex = AndroidUtils.findColumnIndex(statement, "topic");
               int difficultyLevelIndex = AndroidUtils.findColumnIndex(statement, "difficulty_level");
               int firstAnswerIndex = AndroidUtils.findColumnIndex(statement, "first_answer");
               int attemptCountIndex = AndroidUtils.findColumnIndex(statement, "attempt_count");
               int passFirstAttemptIndex = AndroidUtils.findColumnIndex(statement, "pass_first_attempt");
               int passCountIndex = AndroidUtils.findColumnIndex(statement, "pass_count");
               int firstTimeIndex = AndroidUtils.findColumnIndex(statement, "first_time");
               int totalTimeIndex = AndroidUtils.findColumnIndex(statement, "total_time");
               int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
               int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
               if (statement.step()) {
                  item = new QuestionAttemptTable();
                  item.Id = (int)statement.getLong(idIndex);
                  if (statement.isNull(codeIndex)) {
                     item.Code = null;
                  } else {
                     item.Code = statement.getText(codeIndex);
                  }

                  if (statement.isNull(contentNameIndex)) {
                     item.ContentName = null;
                  } else {
                     item.ContentName = statement.getText(contentNameIndex);
                  }

                  if (statement.isNull(examTypeIndex)) {
                     item.ExamType = null;
                  } else {
                     item.ExamType = statement.getText(examTypeIndex);
                  }

                  if (statement.isNull(subjectIndex)) {
                     item.Subject = null;
                  } else {
                     item.Subject = statement.getText(subjectIndex);
                  }

                  if (statement.isNull(seasonIndex)) {
                     item.Season = null;
                  } else {
                     item.Season = statement.getText(seasonIndex);
                  }

                  if (statement.isNull(questionNumberIndex)) {
                     item.QuestionNumber = null;
                  } else {
                     item.QuestionNumber = statement.getText(questionNumberIndex);
                  }

                  if (statement.isNull(topicIndex)) {
                     item.Topic = null;
                  } else {
                     item.Topic = statement.getText(topicIndex);
                  }

                  item.DifficultyLevel = (int)statement.getLong(difficultyLevelIndex);
                  if (statement.isNull(firstAnswerIndex)) {
                     item.FirstAnswer = null;
                  } else {
                     item.FirstAnswer = statement.getText(firstAnswerIndex);
                  }

                  item.AttemptCount = (int)statement.getLong(attemptCountIndex);
                  item.PassFirstAttempt = (int)statement.getLong(passFirstAttemptIndex);
                  item.PassCount = (int)statement.getLong(passCountIndex);
                  item.FirstTime = (int)statement.getLong(firstTimeIndex);
                  item.TotalTime = (int)statement.getLong(totalTimeIndex);
                  item.EntryDate = statement.getLong(entryDateIndex);
                  item.UpdateDate = statement.getLong(updateDateIndex);
               } else {
                  item = null;
               }
            } finally {
               statement.close();
            }

            return item;
         }
         case 4: {
            // Deletes every chat row whose thread_code equals the argument; with a null argument
            // the comparison matches nothing and no row is removed.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("DELETE FROM tutor_chat_table WHERE thread_code=?");

            try {
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               // A single step executes the delete; its boolean result is not needed because a
               // DELETE yields no rows.
               statement.step();
            } finally {
               statement.close();
            }

            return null;
         }
         case 5: {
            // Returns all chat rows for the thread as TutorChatTable objects in query order; an
            // unmatched or null thread code yields an empty list.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("SELECT * FROM tutor_chat_table WHERE thread_code=?");

            ArrayList result;
            try {
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               int chatIdIndex = AndroidUtils.findColumnIndex(statement, "id");
               int threadCodeIndex = AndroidUtils.findColumnIndex(statement, "thread_code");
               int materialCodeIndex = AndroidUtils.findColumnIndex(statement, "material_code");
               int dataIndex = AndroidUtils.findColumnIndex(statement, "data");
               int roleIndex = AndroidUtils.findColumnIndex(statement, "role");
               int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
               result = new ArrayList();

               while(statement.step()) {
                  TutorChatTable item = new TutorChatTable();
                  item.id = statement.getLong(chatIdIndex);
                  if (statement.isNull(threadCodeIndex)) {
                     item.threadCode = null;
                  } else {
                     item.threadCode = statement.getText(threadCodeIndex);
                  }

                  if (statement.isNull(materialCodeIndex)) {
                     item.materialCode = null;
                  } else {
                     item.materialCode = statement.getText(materialCodeIndex);
                  }

                  if (statement.isNull(dataIndex)) {
                     item.data = null;
                  } else {
                     item.data = statement.getText(dataIndex);
                  }

                  if (statement.isNull(roleIndex)) {
                     item.role = null;
                  } else {
                     item.role = statement.getText(roleIndex);
                  }

                  item.entryDate = statement.getLong(entryDateIndex);
                  result.add(item);
               }
            } finally {
               statement.close();
            }

            return result;
         }
         default: {
            // Any kind outside 0 to 5 lands here and looks up usage rows by key; only the first
            // row the statement yields is mapped, since there is a single step and no loop.
            SQLiteStatement statement = ((SQLiteConnection)connection).prepare("SELECT * FROM usage_table WHERE `key`=?");

            try {
               if (argument == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, argument);
               }

               int idIndex = AndroidUtils.findColumnIndex(statement, "id");
               int keyIndex = AndroidUtils.findColumnIndex(statement, "key");
               int countIndex = AndroidUtils.findColumnIndex(statement, "count");
               int lastDateIndex = AndroidUtils.findColumnIndex(statement, "last_date");
               if (statement.step()) {
                  UsageTable item = new UsageTable();
                  item.id = statement.getLong(idIndex);
                  if (statement.isNull(keyIndex)) {
                     item.key = null;
                  } else {
                     item.key = statement.getText(keyIndex);
                  }

                  item.count = (int)statement.getLong(countIndex);
                  item.lastDate = statement.getLong(lastDateIndex);
                  // Returning from inside try still passes through finally, so the statement is
                  // closed after item has been filled.
                  return item;
               } else {
                  return usage;
               }
            } finally {
               statement.close();
            }
         }
      }
   }

   /**
    * Stores the given kind and momId as the argument; this is the constructor that reaches kinds
    * other than 0, e.g. kind 5 with a thread code returns that thread's chat rows.
    */
   public TableQuery(String momId, byte kind) {
      this.kind = kind;
      this.argument = momId;
   }
}
