/*
 * Runs one database operation chosen by type and returns its result, with since as the bound. Type
 * 0 passes since and HeartBeatStore.globalKey to DatabaseWriter.update and returns null; type 5
 * loads the result_table row whose id equals since, or null; types 1 to 4, 6 and every other value
 * read the rows of one table whose date column is at least since into a list of row objects. Each
 * read prepares a statement, binds since, resolves column indices, steps through the rows and
 * closes the statement in a finally block. Failures leave transform unwrapped through
 * rethrowUnchecked.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.LectureActivityTable;
import com.qualera.db.LectureTestTable;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ResultTable;
import com.qualera.db.ScoreTable;
import com.qualera.db.UsageTable;

import java.util.ArrayList;

public final class TableQueryTask implements Transformer {
    /**
     * Chooses the branch in transform: 0 to 6 pick a specific write or query, and any other value,
     * negative ones included, reads usage_table.
     */
    public final byte type;
    /**
     * Lower bound for the date filters, the value passed to the writer in type 0, and the row id
     * in type 5; it is always bound as a 64-bit integer.
     */
    public final long since;

    /**
     * Only stores the arguments, since first and type second; no database work happens until
     * transform is called.
     */
    public TableQueryTask(long since, byte type) {
        this.type = type;
        this.since = since;
    }

    /**
     * Reads score_table rows for type 6. The argument must be a SQLiteConnection, otherwise the
     * cast throws ClassCastException.
     */
    private final Object queryScores(Object database) throws Exception {
        long since = this.since;
        // The comparison is inclusive, so since 1000 keeps a row updated at 1000; the backticks
        // only quote the column name.
        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM score_table WHERE `update_date`>=?");
        ArrayList list;
        try {
            // The one placeholder is bound before the first step; parameter positions start at 1.
            statement.bindLong(1, since);
            // Each index is looked up once, before stepping, and reused for every row.
            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
            int tagIndex = AndroidUtils.findColumnIndex(statement, "tag");
            int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
            int scoreIndex = AndroidUtils.findColumnIndex(statement, "score");
            int percentIndex = AndroidUtils.findColumnIndex(statement, "percent");
            int timeIndex = AndroidUtils.findColumnIndex(statement, "time");
            int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
            // A query that matches nothing still returns an empty list, never null.
            list = new ArrayList<>();
            // step moves to the next row and returns false after the last one, which ends the
            // loop.
            while (statement.step()) {
                ScoreTable scoreTable = new ScoreTable();
                scoreTable.id = statement.getLong(idIndex);
                // Text columns are checked with isNull so a SQL NULL becomes a null field; numeric
                // columns are read with no such check.
                if (statement.isNull(tagIndex)) {
                    scoreTable.tag = null;
                } else {
                    scoreTable.tag = statement.getText(tagIndex);
                }
                if (statement.isNull(subjectIndex)) {
                    scoreTable.subject = null;
                } else {
                    scoreTable.subject = statement.getText(subjectIndex);
                }
                // score and percent are read as doubles, so fractional values are kept.
                scoreTable.score = statement.getDouble(scoreIndex);
                scoreTable.percent = statement.getDouble(percentIndex);
                // The int cast keeps only the low 32 bits, so a stored 4294967297 would read as 1.
                scoreTable.time = (int) statement.getLong(timeIndex);
                // update_date, the filter column, keeps its full long value.
                scoreTable.updateDate = statement.getLong(updateDateIndex);
                list.add(scoreTable);
            }
        } finally {
            // Closing in finally releases the statement even when binding, index lookup or a
            // getter throws; the exception then reaches transform's handler.
            statement.close();
        }
        // This return is reached only when the try completed, so list is always assigned here.
        return list;
    }

    /**
     * The argument is cast per branch: DatabaseWriter for type 0 and SQLiteConnection for the
     * rest; a mismatch throws ClassCastException, which leaves unchanged.
     */
    @Override
    public final Object transform(Object database) {
        // Every branch sits inside one try so any throwable, checked or not, reaches
        // rethrowUnchecked.
        try {
            byte type = this.type;
            long since = this.since;
            switch (type) {
                // Reads nothing and always returns null; the only effect is the update call.
                case 0:
                    ((DatabaseWriter) database).update(HeartBeatStore.globalKey, since);
                    return null;
                case 1:
                    {
                        // lecture_activity_table is filtered on update_date, and each matching row
                        // becomes one LectureActivityTable.
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM lecture_activity_table WHERE update_date>=?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, since);
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
                            int materialCodeIndex = AndroidUtils.findColumnIndex(statement, "material_code");
                            int materialTypeIndex = AndroidUtils.findColumnIndex(statement, "material_type");
                            int timeSpentIndex = AndroidUtils.findColumnIndex(statement, "time_spent");
                            int activeTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "active_time_spent");
                            int attemptCountIndex = AndroidUtils.findColumnIndex(statement, "attempt_count");
                            int viewCountIndex = AndroidUtils.findColumnIndex(statement, "view_count");
                            int stateDataIndex = AndroidUtils.findColumnIndex(statement, "state_data");
                            int completionLevelIndex = AndroidUtils.findColumnIndex(statement, "completion_level");
                            int updateDateIndex = AndroidUtils.findColumnIndex(statement, "update_date");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            // A new list per call, so results from separate calls never share
                            // storage.
                            list = new ArrayList<>();
                            // Each step builds a fresh row object; none is reused between rows.
                            while (statement.step()) {
                                LectureActivityTable table = new LectureActivityTable();
                                table.id = statement.getLong(idIndex);
                                // subject, material_code, material_type and state_data are the
                                // text columns that may be NULL here.
                                if (statement.isNull(subjectIndex)) {
                                    table.subject = null;
                                } else {
                                    table.subject = statement.getText(subjectIndex);
                                }
                                if (statement.isNull(materialCodeIndex)) {
                                    table.materialCode = null;
                                } else {
                                    table.materialCode = statement.getText(materialCodeIndex);
                                }
                                if (statement.isNull(materialTypeIndex)) {
                                    table.materialType = null;
                                } else {
                                    table.materialType = statement.getText(materialTypeIndex);
                                }
                                // time_spent, active_time_spent, attempt_count and view_count are
                                // narrowed to int with the same low-32-bit rule.
                                table.timeSpent = (int) statement.getLong(timeSpentIndex);
                                table.activeTimeSpent = (int) statement.getLong(activeTimeSpentIndex);
                                table.attemptCount = (int) statement.getLong(attemptCountIndex);
                                table.viewCount = (int) statement.getLong(viewCountIndex);
                                if (statement.isNull(stateDataIndex)) {
                                    table.stateData = null;
                                } else {
                                    table.stateData = statement.getText(stateDataIndex);
                                }
                                table.completionLevel = (int) statement.getLong(completionLevelIndex);
                                // Both dates stay long, so these timestamps are never narrowed.
                                table.updateDate = statement.getLong(updateDateIndex);
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 2:
                    {
                        // lecture_test_table is filtered on last_date rather than update_date, so
                        // since is compared against that column.
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM lecture_test_table WHERE last_date>=?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, since);
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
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
                            list = new ArrayList<>();
                            // No ORDER BY is given, so the list follows whatever order SQLite
                            // returns, not an order fixed by the query.
                            while (statement.step()) {
                                LectureTestTable table = new LectureTestTable();
                                table.id = statement.getLong(idIndex);
                                if (statement.isNull(materialCodeIndex)) {
                                    table.materialCode = null;
                                } else {
                                    table.materialCode = statement.getText(materialCodeIndex);
                                }
                                // Scores in this table are read as integers and narrowed to int,
                                // unlike the double scores of score_table and result_table.
                                table.firstScore = (int) statement.getLong(firstScoreIndex);
                                table.bestScore = (int) statement.getLong(bestScoreIndex);
                                table.attemptCount = (int) statement.getLong(attemptCountIndex);
                                table.bestAttemptNumber = (int) statement.getLong(bestAttemptNumberIndex);
                                // first_result and best_result stay null on the row object when
                                // the column is NULL.
                                if (statement.isNull(firstResultIndex)) {
                                    table.firstResult = null;
                                } else {
                                    table.firstResult = statement.getText(firstResultIndex);
                                }
                                if (statement.isNull(bestResultIndex)) {
                                    table.bestResult = null;
                                } else {
                                    table.bestResult = statement.getText(bestResultIndex);
                                }
                                table.firstTimeSpent = (int) statement.getLong(firstTimeSpentIndex);
                                table.bestTimeSpent = (int) statement.getLong(bestTimeSpentIndex);
                                // All four date columns keep their full long values.
                                table.firstDate = statement.getLong(firstDateIndex);
                                table.bestDate = statement.getLong(bestDateIndex);
                                table.lastDate = statement.getLong(lastDateIndex);
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 3:
                    {
                        // question_attempt_table is filtered on update_date; its row object uses
                        // capitalized field names.
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM question_attempt_table WHERE `update_date`>=?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, since);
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
                            list = new ArrayList<>();
                            while (statement.step()) {
                                QuestionAttemptTable table = new QuestionAttemptTable();
                                // Unlike the other tables, the id here is narrowed to int, so a
                                // stored 2147483648 would read as -2147483648.
                                table.Id = (int) statement.getLong(idIndex);
                                if (statement.isNull(codeIndex)) {
                                    table.Code = null;
                                } else {
                                    table.Code = statement.getText(codeIndex);
                                }
                                if (statement.isNull(contentNameIndex)) {
                                    table.ContentName = null;
                                } else {
                                    table.ContentName = statement.getText(contentNameIndex);
                                }
                                if (statement.isNull(examTypeIndex)) {
                                    table.ExamType = null;
                                } else {
                                    table.ExamType = statement.getText(examTypeIndex);
                                }
                                if (statement.isNull(subjectIndex)) {
                                    table.Subject = null;
                                } else {
                                    table.Subject = statement.getText(subjectIndex);
                                }
                                if (statement.isNull(seasonIndex)) {
                                    table.Season = null;
                                } else {
                                    table.Season = statement.getText(seasonIndex);
                                }
                                // question_number is read as text and may be NULL, while
                                // difficulty_level below is read as an integer.
                                if (statement.isNull(questionNumberIndex)) {
                                    table.QuestionNumber = null;
                                } else {
                                    table.QuestionNumber = statement.getText(questionNumberIndex);
                                }
                                if (statement.isNull(topicIndex)) {
                                    table.Topic = null;
                                } else {
                                    table.Topic = statement.getText(topicIndex);
                                }
                                // difficulty_level has no NULL check and is narrowed to int.
                                table.DifficultyLevel = (int) statement.getLong(difficultyLevelIndex);
                                if (statement.isNull(firstAnswerIndex)) {
                                    table.FirstAnswer = null;
                                } else {
                                    table.FirstAnswer = statement.getText(firstAnswerIndex);
                                }
                                // These five counters and times are narrowed to int; entry_date
                                // and update_date below stay long.
                                table.AttemptCount = (int) statement.getLong(attemptCountIndex);
                                table.PassFirstAttempt = (int) statement.getLong(passFirstAttemptIndex);
                                table.PassCount = (int) statement.getLong(passCountIndex);
                                table.FirstTime = (int) statement.getLong(firstTimeIndex);
                                table.TotalTime = (int) statement.getLong(totalTimeIndex);
                                table.EntryDate = statement.getLong(entryDateIndex);
                                table.UpdateDate = statement.getLong(updateDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 4:
                    {
                        // result_table is filtered on entry_date, the only date column read from
                        // it.
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM result_table WHERE entry_date>=?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, since);
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
                            int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
                            int totalScoreIndex = AndroidUtils.findColumnIndex(statement, "total_score");
                            int totalTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "total_time_spent");
                            int timeProvidedIndex = AndroidUtils.findColumnIndex(statement, "time_provided");
                            int totalMarkIndex = AndroidUtils.findColumnIndex(statement, "total_mark");
                            int totalAttemptedIndex = AndroidUtils.findColumnIndex(statement, "total_attempted");
                            int examModeIndex = AndroidUtils.findColumnIndex(statement, "exam_mode");
                            int subjectsIndex = AndroidUtils.findColumnIndex(statement, "subjects");
                            // subjects, scores, marks, time_spents and number_questions are read
                            // as text, not numbers, and each may be NULL.
                            int scoresIndex = AndroidUtils.findColumnIndex(statement, "scores");
                            int marksIndex = AndroidUtils.findColumnIndex(statement, "marks");
                            int timeSpentsIndex = AndroidUtils.findColumnIndex(statement, "time_spents");
                            int numberQuestionsIndex = AndroidUtils.findColumnIndex(statement, "number_questions");
                            int dataIndex = AndroidUtils.findColumnIndex(statement, "data");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                ResultTable table = new ResultTable();
                                table.id = statement.getLong(idIndex);
                                if (statement.isNull(contentNameIndex)) {
                                    table.contentName = null;
                                } else {
                                    table.contentName = statement.getText(contentNameIndex);
                                }
                                if (statement.isNull(examTypeIndex)) {
                                    table.examType = null;
                                } else {
                                    table.examType = statement.getText(examTypeIndex);
                                }
                                // total_score and total_mark are doubles and keep fractions; the
                                // time and count columns are narrowed to int.
                                table.totalScore = statement.getDouble(totalScoreIndex);
                                table.totalTimeSpent = (int) statement.getLong(totalTimeSpentIndex);
                                table.timeProvided = (int) statement.getLong(timeProvidedIndex);
                                table.totalMark = statement.getDouble(totalMarkIndex);
                                table.totalAttempted = (int) statement.getLong(totalAttemptedIndex);
                                // exam_mode is text and stays null when the column is NULL.
                                if (statement.isNull(examModeIndex)) {
                                    table.examMode = null;
                                } else {
                                    table.examMode = statement.getText(examModeIndex);
                                }
                                if (statement.isNull(subjectsIndex)) {
                                    table.subjects = null;
                                } else {
                                    table.subjects = statement.getText(subjectsIndex);
                                }
                                if (statement.isNull(scoresIndex)) {
                                    table.scores = null;
                                } else {
                                    table.scores = statement.getText(scoresIndex);
                                }
                                if (statement.isNull(marksIndex)) {
                                    table.marks = null;
                                } else {
                                    table.marks = statement.getText(marksIndex);
                                }
                                if (statement.isNull(timeSpentsIndex)) {
                                    table.timeSpents = null;
                                } else {
                                    table.timeSpents = statement.getText(timeSpentsIndex);
                                }
                                if (statement.isNull(numberQuestionsIndex)) {
                                    table.numberQuestions = null;
                                } else {
                                    table.numberQuestions = statement.getText(numberQuestionsIndex);
                                }
                                if (statement.isNull(dataIndex)) {
                                    table.data = null;
                                } else {
                                    table.data = statement.getText(dataIndex);
                                }
                                // entry_date, the filter column, keeps its long value.
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 5:
                    {
                        // Here since is the row id, not a date, and LIMIT 1 caps the result at one
                        // row.
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM result_table WHERE `id`=? LIMIT 1");
                        ResultTable table;
                        try {
                            // A task of type 5 built with since 42 therefore loads the row whose
                            // id is 42.
                            statement.bindLong(1, since);
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
                            int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
                            int totalScoreIndex = AndroidUtils.findColumnIndex(statement, "total_score");
                            int totalTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "total_time_spent");
                            int timeProvidedIndex = AndroidUtils.findColumnIndex(statement, "time_provided");
                            int totalMarkIndex = AndroidUtils.findColumnIndex(statement, "total_mark");
                            int totalAttemptedIndex = AndroidUtils.findColumnIndex(statement, "total_attempted");
                            int examModeIndex = AndroidUtils.findColumnIndex(statement, "exam_mode");
                            int subjectsIndex = AndroidUtils.findColumnIndex(statement, "subjects");
                            int scoresIndex = AndroidUtils.findColumnIndex(statement, "scores");
                            int marksIndex = AndroidUtils.findColumnIndex(statement, "marks");
                            int timeSpentsIndex = AndroidUtils.findColumnIndex(statement, "time_spents");
                            int numberQuestionsIndex = AndroidUtils.findColumnIndex(statement, "number_questions");
                            int dataIndex = AndroidUtils.findColumnIndex(statement, "data");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            // One step decides the result: a row becomes one ResultTable, and no
                            // row gives null rather than an empty list, so callers must check for
                            // null.
                            if (statement.step()) {
                                table = new ResultTable();
                                table.id = statement.getLong(idIndex);
                                if (statement.isNull(contentNameIndex)) {
                                    table.contentName = null;
                                } else {
                                    table.contentName = statement.getText(contentNameIndex);
                                }
                                if (statement.isNull(examTypeIndex)) {
                                    table.examType = null;
                                } else {
                                    table.examType = statement.getText(examTypeIndex);
                                }
                                // Fields are mapped exactly as in type 4, so both branches have to
                                // change together if result_table's columns change.
                                table.totalScore = statement.getDouble(totalScoreIndex);
                                table.totalTimeSpent = (int) statement.getLong(totalTimeSpentIndex);
                                table.timeProvided = (int) statement.getLong(timeProvidedIndex);
                                table.totalMark = statement.getDouble(totalMarkIndex);
                                table.totalAttempted = (int) statement.getLong(totalAttemptedIndex);
                                if (statement.isNull(examModeIndex)) {
                                    table.examMode = null;
                                } else {
                                    table.examMode = statement.getText(examModeIndex);
                                }
                                if (statement.isNull(subjectsIndex)) {
                                    table.subjects = null;
                                } else {
                                    table.subjects = statement.getText(subjectsIndex);
                                }
                                if (statement.isNull(scoresIndex)) {
                                    table.scores = null;
                                } else {
                                    table.scores = statement.getText(scoresIndex);
                                }
                                if (statement.isNull(marksIndex)) {
                                    table.marks = null;
                                } else {
                                    table.marks = statement.getText(marksIndex);
                                }
                                if (statement.isNull(timeSpentsIndex)) {
                                    table.timeSpents = null;
                                } else {
                                    table.timeSpents = statement.getText(timeSpentsIndex);
                                }
                                if (statement.isNull(numberQuestionsIndex)) {
                                    table.numberQuestions = null;
                                } else {
                                    table.numberQuestions = statement.getText(numberQuestionsIndex);
                                }
                                if (statement.isNull(dataIndex)) {
                                    table.data = null;
                                } else {
                                    table.data = statement.getText(dataIndex);
                                }
                                table.entryDate = statement.getLong(entryDateIndex);
                            } else {
                                table = null;
                            }
                        } finally {
                            statement.close();
                        }
                        // null here means no row has that id.
                        return table;
                    }
                case 6:
                    // Type 6 uses the same prepare, bind, map and close sequence, kept in its own
                    // method.
                    return queryScores(database);
                // Any type outside 0 to 6 reads usage_table rows whose last_date is at least
                // since; since 0 keeps every row with a non-negative last_date.
                default:
                    {
                        SQLiteStatement statement = ((SQLiteConnection) database).prepare("SELECT * FROM usage_table WHERE `last_date`>=?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, since);
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int keyIndex = AndroidUtils.findColumnIndex(statement, "key");
                            int countIndex = AndroidUtils.findColumnIndex(statement, "count");
                            int lastDateIndex = AndroidUtils.findColumnIndex(statement, "last_date");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                UsageTable usageTable = new UsageTable();
                                usageTable.id = statement.getLong(idIndex);
                                // key stays null when the column is NULL.
                                if (statement.isNull(keyIndex)) {
                                    usageTable.key = null;
                                } else {
                                    usageTable.key = statement.getText(keyIndex);
                                }
                                // count is narrowed to int; last_date keeps its long value.
                                usageTable.count = (int) statement.getLong(countIndex);
                                usageTable.lastDate = statement.getLong(lastDateIndex);
                                list.add(usageTable);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
            }
        } catch (Throwable th) {
            // The original throwable leaves unwrapped; the throw keyword only tells the compiler
            // this path ends, since rethrowUnchecked never returns normally.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the throwable passes through as is, with no wrapper.
        throw (T) th;
    }
}
