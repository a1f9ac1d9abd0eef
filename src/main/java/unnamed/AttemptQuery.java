/*
 * Runs one of two parameterized lookups on a SQLite connection, chosen by kind. Kind 0 reads every
 * question-attempt row that matches a content name and subject into a list of QuestionAttemptTable
 * objects. Any other kind reads at most one score row that matches a tag and subject into a
 * ScoreTable, or returns null when none matches. Both branches bind the same name and subject
 * fields to the two placeholders, resolve column positions by name, step through the result, and
 * close the statement in a finally block. Exceptions from the driver propagate unwrapped through
 * sneakyThrow.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ScoreTable;

import java.util.ArrayList;

/**
 * Immutable query description; the connection is supplied only when transform runs, so one
 * instance can be run against different connections.
 */
public final class AttemptQuery implements Transformer {
   /**
    * Selects the query: 0 for question attempts, any other value for the score lookup.
    */
   public final byte kind;
   /**
    * Bound to the first placeholder: content_name for kind 0, tag otherwise.
    */
   public final String name;
   /**
    * Bound to the second placeholder, subject, in both branches.
    */
   public final String subject;

   public AttemptQuery(String name, String subject, byte kind) {
      this.kind = kind;
      this.name = name;
      this.subject = subject;
   }

   /**
    * Expects a SQLiteConnection as input and returns an ArrayList (kind 0) or a ScoreTable or null
    * (other kinds).
    */
   @Override
   public final Object transform(Object connection) {
      try {
         byte kind = this.kind;
         ScoreTable score = null;
         String subject = this.subject;
         String name = this.name;
         switch (kind) {
            case 0: {
               SQLiteStatement statement = ((SQLiteConnection)connection)
                  .prepare("SELECT * FROM question_attempt_table WHERE `content_name`=? AND `subject`=?");
               // Declared outside the try so it can be returned after the finally block has closed
               // the statement.
               ArrayList list;
               try {
                  // A null argument is bound as SQL NULL; since `=` never matches NULL, such a
                  // call returns no rows.
                  if (name == null) {
                     statement.bindNull(1);
                  } else {
                     statement.bindText(1, name);
                  }

                  if (subject == null) {
                     statement.bindNull(2);
                  } else {
                     statement.bindText(2, subject);
                  }

                  // Positions are looked up by column name because SELECT * returns columns in
                  // table order, which this code does not fix.
                  int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                  int codeIndex = AndroidUtils.findColumnIndex(statement, "code");
                  int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
                  int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
                  int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
                  int seasonIndex = AndroidUtils.findColumnIndex(statement, "season");
                  int questionNumberIndex = AndroidUtils.findColumnIndex(statement, "question_number");
                  int topicIndex = AndroidUtils.findColumnIndex(statement, "topic");
                  int difficultyIndex = AndroidUtils.findColumnIndex(statement, "difficulty_level");
                  int firstAnswerIndex = AndroidUtils.findColumnIndex(statement, "first_answer");
                  int attemptCountIndex = AndroidUtils.findColumnIndex(statement, "attempt_count");
                  int passFirstAttemptIndex = AndroidUtils.findColumnIndex(statement, "pass_first_attempt");
                  int passCountIndex = AndroidUtils.findColumnIndex(statement, "pass_count");
                  int firstTimeIndex = AndroidUtils.findColumnIndex(statement, "first_time");
                  int totalTimeIndex = AndroidUtils.findColumnIndex(statement, "total_time");
                  int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                  int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
                  list = new ArrayList<>();

                  // Each step yields one row; an unmatched query leaves the list empty rather than
                  // null.
                  while (statement.step()) {
                     QuestionAttemptTable attempt = new QuestionAttemptTable();
                     // The 64-bit id is narrowed to int, so values beyond the int range would
                     // wrap.
                     attempt.Id = (int)statement.getLong(idIndex);
                     if (statement.isNull(codeIndex)) {
                        attempt.Code = null;
                     } else {
                        attempt.Code = statement.getText(codeIndex);
                     }

                     if (statement.isNull(contentNameIndex)) {
                        attempt.ContentName = null;
                     } else {
                        attempt.ContentName = statement.getText(contentNameIndex);
                     }

                     if (statement.isNull(examTypeIndex)) {
                        attempt.ExamType = null;
                     } else {
                        attempt.ExamType = statement.getText(examTypeIndex);
                     }

                     if (statement.isNull(subjectIndex)) {
                        attempt.Subject = null;
                     } else {
                        attempt.Subject = statement.getText(subjectIndex);
                     }

                     if (statement.isNull(seasonIndex)) {
                        attempt.Season = null;
                     } else {
                        attempt.Season = statement.getText(seasonIndex);
                     }

                     if (statement.isNull(questionNumberIndex)) {
                        attempt.QuestionNumber = null;
                     } else {
                        attempt.QuestionNumber = statement.getText(questionNumberIndex);
                     }

                     if (statement.isNull(topicIndex)) {
                        attempt.Topic = null;
                     } else {
                        attempt.Topic = statement.getText(topicIndex);
                     }

                     // Numeric columns are read without a null check; under SQLite's conversion
                     // rules a NULL reads as 0.
                     attempt.DifficultyLevel = (int)statement.getLong(difficultyIndex);
                     if (statement.isNull(firstAnswerIndex)) {
                        attempt.FirstAnswer = null;
                     } else {
                        attempt.FirstAnswer = statement.getText(firstAnswerIndex);
                     }

                     attempt.AttemptCount = (int)statement.getLong(attemptCountIndex);
                     attempt.PassFirstAttempt = (int)statement.getLong(passFirstAttemptIndex);
                     attempt.PassCount = (int)statement.getLong(passCountIndex);
                     attempt.FirstTime = (int)statement.getLong(firstTimeIndex);
                     attempt.TotalTime = (int)statement.getLong(totalTimeIndex);
                     // Dates are kept as full longs, unlike the other numeric columns, which are
                     // narrowed to int.
                     attempt.EntryDate = statement.getLong(entryDateIndex);
                     attempt.UpdateDate = statement.getLong(updateDateIndex);
                     list.add(attempt);
                  }
               } finally {
                  // Closing in finally releases the prepared statement even when binding or
                  // reading throws.
                  statement.close();
               }

               return list;
            }
            // Handles every kind other than 0, not just one specific value.
            default: {
               SQLiteStatement statement = ((SQLiteConnection)connection)
                  .prepare("SELECT * FROM score_table WHERE `tag`=? AND `subject`=? LIMIT 1");

               try {
                  if (name == null) {
                     statement.bindNull(1);
                  } else {
                     statement.bindText(1, name);
                  }

                  if (subject == null) {
                     statement.bindNull(2);
                  } else {
                     statement.bindText(2, subject);
                  }

                  int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                  int tagIndex = AndroidUtils.findColumnIndex(statement, "tag");
                  int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
                  int scoreIndex = AndroidUtils.findColumnIndex(statement, "score");
                  int percentIndex = AndroidUtils.findColumnIndex(statement, "percent");
                  int timeIndex = AndroidUtils.findColumnIndex(statement, "time");
                  int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
                  // No row leaves score at its initial null, which is what the caller receives.
                  if (statement.step()) {
                     score = new ScoreTable();
                     score.id = statement.getLong(idIndex);
                     if (statement.isNull(tagIndex)) {
                        score.tag = null;
                     } else {
                        score.tag = statement.getText(tagIndex);
                     }

                     if (statement.isNull(subjectIndex)) {
                        score.subject = null;
                     } else {
                        score.subject = statement.getText(subjectIndex);
                     }

                     score.score = statement.getDouble(scoreIndex);
                     score.percent = statement.getDouble(percentIndex);
                     score.time = (int)statement.getLong(timeIndex);
                     score.updateDate = statement.getLong(updateDateIndex);
                  }
               } finally {
                  statement.close();
               }

               return score;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged instead of wrapping it, so callers see the
         // driver's own exception type.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked cast to T is erased, so any throwable, checked or not, escapes without a throws
    * clause; the RuntimeException return type only lets callers write `throw` so the compiler
    * treats the branch as ending.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
