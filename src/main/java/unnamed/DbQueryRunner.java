/*
 * Runs one database or preference operation per call of transform(Object), picked by the kind byte
 * fixed at construction. Kinds 0 to 17 each have a case, and any other value falls to a default
 * that reads the first user_table row. Most cases cast the input to a SQLiteConnection, prepare
 * one SQL statement, map every row into a table object or run a DELETE, and close the statement in
 * a finally block. Cases 16 and 17 instead step a statement that the caller prepared and leave it
 * open, case 4 prunes a DatabaseWriter's set-valued entries, and case 15 ignores its input. Any
 * Throwable leaves transform unchanged through sneakyThrow, so checked SQLite exceptions reach the
 * caller without a wrapper.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.BookmarkTable;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.NotifyTable;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ResultTable;
import com.qualera.db.RoundTable;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Instances hold no state but kind, so one instance always performs the same operation and can be
 * reused for any number of transform calls.
 */
public final class DbQueryRunner implements Transformer {
    // Selects which operation transform() performs
    public final byte kind;

    /**
     * The HeartBeatStore argument only selects this overload; the constructor fixes kind at 4, the
     * branch that prunes set-valued preference entries and updates the count stored under
     * HeartBeatStore.countKey.
     */
    public DbQueryRunner(HeartBeatStore table) {
        kind = 4;
    }

    /**
     * Loads every result_table row, newest entry_date first, as a list of ResultTable objects;
     * transform reaches it through kind 10 and passes its SQLiteConnection straight in.
     */
    private final Object resultsByDateDesc(Object arg) throws Exception {
        // SELECT * gives no fixed column order, so each column position below is found by name
        // before any row is read.
        SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM result_table ORDER BY entry_date DESC");
        ArrayList list;
        try {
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
            // The list is created inside try, so a failure while resolving columns or reading rows
            // leaves through the finally block without returning a partial list.
            list = new ArrayList<>();
            // step() moves to the next row and returns false once the rows run out; an empty table
            // skips the loop and returns an empty list.
            while (statement.step()) {
                ResultTable table = new ResultTable();
                // Numeric columns are read with no isNull check and go straight into primitive
                // fields, while each text column is checked first so a SQL NULL becomes a Java
                // null.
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
                table.totalScore = statement.getDouble(totalScoreIndex);
                // The (int) cast keeps only the low 32 bits of the stored long, so a stored
                // 3000000000 would read back as -1294967296.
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
                // entry_date is also the sort key of the query, so consecutive elements in the
                // list have non-increasing entryDate values.
                table.entryDate = statement.getLong(entryDateIndex);
                list.add(table);
            }
        } finally {
            // Closing in finally releases the prepared statement whether the loop ends normally or
            // a getter throws.
            statement.close();
        }
        // A new list is built on each call; nothing is cached between calls.
        return list;
    }

    /**
     * Reached through kind 11; runs the same descending entry_date query with the same
     * column-to-field mapping as resultsByDateDesc, so both kinds give lists in the same order.
     */
    private final Object recentResults(Object arg) throws Exception {
        SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM result_table ORDER BY entry_date DESC");
        ArrayList list;
        try {
            // Column positions are resolved by name once per call and reused for every row of this
            // statement.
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
            list = new ArrayList<>();
            // Each row yields a fresh ResultTable, so no element of the list shares an object with
            // another.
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
                table.totalScore = statement.getDouble(totalScoreIndex);
                // total_time_spent and time_provided are narrowed to int just as in the descending
                // reader, with the same wrap-around for values beyond the int range.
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
                list.add(table);
            }
        } finally {
            // The statement is closed before the list is returned, so the caller receives only
            // plain objects and no open database handle.
            statement.close();
        }
        return list;
    }

    /**
     * Reached through kind 13; the same result_table mapping in the opposite order, oldest
     * entry_date first.
     */
    private final Object resultsByDateAsc(Object arg) throws Exception {
        // Only the ORDER BY direction differs from the descending readers; with rows dated 5, 9
        // and 7, this one yields 5, 7, 9 where they yield 9, 7, 5.
        SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM result_table ORDER BY entry_date ASC");
        ArrayList list;
        try {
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
            list = new ArrayList<>();
            // The loop fills the list in the order the query returns rows, so the ascending sort
            // carries straight into list order.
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
                // Score and mark columns are read as doubles, so fractional values are kept as
                // stored.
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
                list.add(table);
            }
        } finally {
            // Released in finally even when a getter throws part way through a row.
            statement.close();
        }
        return list;
    }

    /**
     * Reached through kind 14; loads every round_table row in ascending round order as RoundTable
     * objects, turning the integer started and posted columns into booleans.
     */
    private final Object roundsByRound(Object arg) throws Exception {
        // Rows that share a round value have no further sort key, so their relative order is
        // whatever SQLite returns.
        SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM round_table ORDER BY round ASC");
        ArrayList list;
        try {
            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
            int resultIdIndex = AndroidUtils.findColumnIndex(statement, "result_id");
            int roundIndex = AndroidUtils.findColumnIndex(statement, "round");
            int totalScoreIndex = AndroidUtils.findColumnIndex(statement, "total_score");
            int totalTimeSpentIndex = AndroidUtils.findColumnIndex(statement, "total_time_spent");
            int totalMarkIndex = AndroidUtils.findColumnIndex(statement, "total_mark");
            int subjectsIndex = AndroidUtils.findColumnIndex(statement, "subjects");
            int startedIndex = AndroidUtils.findColumnIndex(statement, "started");
            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
            int submitDateIndex = AndroidUtils.findColumnIndex(statement, "submit_date");
            int postedIndex = AndroidUtils.findColumnIndex(statement, "posted");
            list = new ArrayList<>();
            while (statement.step()) {
                RoundTable table = new RoundTable();
                table.id = statement.getLong(idIndex);
                // result_id is copied as a plain long; no join or check against result_table
                // happens here.
                table.resultId = statement.getLong(resultIdIndex);
                table.round = (int) statement.getLong(roundIndex);
                table.totalScore = statement.getDouble(totalScoreIndex);
                table.totalTimeSpent = (int) statement.getLong(totalTimeSpentIndex);
                table.totalMark = statement.getDouble(totalMarkIndex);
                if (statement.isNull(subjectsIndex)) {
                    table.subjects = null;
                } else {
                    table.subjects = statement.getText(subjectsIndex);
                }
                // started is read as an int and mapped so that 0 gives false and any other value,
                // 1 or 2 alike, gives true.
                int started = (int) statement.getLong(startedIndex);
                // posted starts false and is only set when the stored value is nonzero, the same
                // rule started uses in a single expression.
                boolean posted = false;
                table.started = started != 0;
                table.entryDate = statement.getLong(entryDateIndex);
                table.submitDate = statement.getLong(submitDateIndex);
                if ((int) statement.getLong(postedIndex) != 0) {
                    posted = true;
                }
                // A stored posted of 0 leaves the field false and any nonzero value makes it true.
                table.posted = posted;
                list.add(table);
            }
        } finally {
            // The statement is closed in finally before the list is handed back.
            statement.close();
        }
        return list;
    }

    /**
     * Dispatches on kind; the input must have the type its case casts to, or the cast throws
     * ClassCastException, which the catch block passes on unchanged.
     */
    @Override
    public final Object transform(Object input) {
        // The try around the switch catches every Throwable so that checked exceptions from
        // statement preparation and stepping reach the caller through sneakyThrow instead of being
        // wrapped.
        try {
            // Cases 0 to 17 each handle one operation; any other kind value goes to the default
            // branch.
            switch (this.kind) {
                case 0:
                    {
                        // Kind 0 lists every bookmark_table row, newest entry_date first.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM bookmark_table ORDER BY entry_date DESC");
                        ArrayList list;
                        try {
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int hashIndex = AndroidUtils.findColumnIndex(statement, "hash");
                            int contentNameIndex = AndroidUtils.findColumnIndex(statement, "content_name");
                            int examTypeIndex = AndroidUtils.findColumnIndex(statement, "exam_type");
                            int subjectIndex = AndroidUtils.findColumnIndex(statement, "subject");
                            int seasonIndex = AndroidUtils.findColumnIndex(statement, "season");
                            int questionIdIndex = AndroidUtils.findColumnIndex(statement, "question_id");
                            int questionNoIndex = AndroidUtils.findColumnIndex(statement, "question_no");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            // An empty bookmark table gives an empty list, not null.
                            list = new ArrayList<>();
                            while (statement.step()) {
                                BookmarkTable table = new BookmarkTable();
                                table.id = statement.getLong(idIndex);
                                // hash and each other text column are checked with isNull so a SQL
                                // NULL becomes a Java null instead of an empty string.
                                if (statement.isNull(hashIndex)) {
                                    table.hash = null;
                                } else {
                                    table.hash = statement.getText(hashIndex);
                                }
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
                                if (statement.isNull(subjectIndex)) {
                                    table.subject = null;
                                } else {
                                    table.subject = statement.getText(subjectIndex);
                                }
                                if (statement.isNull(seasonIndex)) {
                                    table.season = null;
                                } else {
                                    table.season = statement.getText(seasonIndex);
                                }
                                if (statement.isNull(questionIdIndex)) {
                                    table.questionID = null;
                                } else {
                                    table.questionID = statement.getText(questionIdIndex);
                                }
                                if (statement.isNull(questionNoIndex)) {
                                    table.questionNo = null;
                                } else {
                                    table.questionNo = statement.getText(questionNoIndex);
                                }
                                // entry_date is read without a null check into a long, the same
                                // column the query sorts on.
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            // The statement is closed whether mapping finishes or throws.
                            statement.close();
                        }
                        return list;
                    }
                case 1:
                    {
                        // Kind 1 removes every bookmark_table row; the statement has no WHERE
                        // clause or bound parameters.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("DELETE FROM bookmark_table");
                        try {
                            // A single step() runs the DELETE; its boolean result is not used
                            // because a DELETE returns no rows.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        // Delete kinds give null, here returned directly and in kinds 2, 6 and 12
                        // by breaking to the final return.
                        return null;
                    }
                case 2:
                    {
                        // Kind 2 clears challenge_result_table the same way kind 1 clears
                        // bookmark_table.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("DELETE FROM challenge_result_table");
                        try {
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        // break leaves the switch, so transform returns the null at the end of the
                        // try block.
                        break;
                    }
                case 3:
                    {
                        // Kind 3 needs no database; the input is cast to Holder, so an object of
                        // any other non-null type throws ClassCastException.
                        Holder holder = (Holder) input;
                        // A null input or a Holder of any other subtype gives null; only a
                        // VerifyEmailHolder comes back, cast to that type.
                        return holder instanceof VerifyEmailHolder ? (VerifyEmailHolder) holder : null;
                    }
                case 4:
                    {
                        // The input must be a DatabaseWriter. Reads go through getEntries(), but removals
                        // go straight to prefs.entries, so checkNotFrozen() is called before each
                        // remove to keep the same frozen check that set() applies.
                        DatabaseWriter prefs = (DatabaseWriter) input;
                        // countKey names the entry that stores how many set-valued entries
                        // contained today's value.
                        CacheKey countKey = HeartBeatStore.countKey;
                        // Entries are read through getEntries() and iterated; removals below go to
                        // the entries field instead.
                        Map map = prefs.getEntries();
                        Map backingMap = prefs.entries;
                        // count increases once for each set entry that still holds today's value
                        // and is kept.
                        long count = 0L;
                        // Each set-valued entry keeps only today's value; entries without it are removed
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            // Entries whose value is not a Set, including a long stored under
                            // countKey, are left untouched.
                            if (!(entry.getValue() instanceof Set)) {
                                continue;
                            }
                            CacheKey key = (CacheKey) entry.getKey();
                            Set value = (Set) entry.getValue();
                            // today is the string HeartBeatStore.formatDate builds from the
                            // current time; it is computed again for every set entry visited.
                            String today = HeartBeatStore.formatDate(System.currentTimeMillis());
                            // A set without today's string is dropped entirely; for example a set
                            // holding only an earlier day's string is removed rather than kept
                            // empty.
                            if (!value.contains(today)) {
                                // checkNotFrozen runs before the direct remove so a frozen writer
                                // fails here just as it would in set().
                                prefs.checkNotFrozen();
                                backingMap.remove(key);
                                continue;
                            }
                            // A set that does contain today is rebuilt with that one value, so a
                            // set holding an earlier day and today ends up holding only today.
                            Object[] values = {today};
                            // The new HashSet starts with capacity 1 because it will hold exactly
                            // one element.
                            HashSet set = new HashSet<>(1);
                            Object element = values[0];
                            // requireNonNull throws NullPointerException if formatDate returned
                            // null, before anything is stored for this key.
                            Objects.requireNonNull(element);
                            if (!set.add(element)) {
                                Checks.illegalArgument("duplicate element: " + element);
                                return null;
                            }
                            // The set is wrapped as unmodifiable before storing, so code that
                            // reads it back cannot add or remove dates in place; set() performs
                            // the frozen check itself.
                            prefs.set(key, Collections.unmodifiableSet(set));
                            // Only kept entries add to count; with three set entries of which two
                            // contain today, two are rewritten, one is removed and count ends at
                            // 2.
                            count += 1L;
                        }
                        // When no set entry held today's value, the count entry is removed instead
                        // of being stored as 0.
                        if (count == 0L) {
                            // The same frozen check as above guards this direct removal from the
                            // entries field.
                            prefs.checkNotFrozen();
                            backingMap.remove(countKey);
                        } else {
                            // count is passed as a long, so the stored value is a boxed Long.
                            prefs.set(countKey, count);
                        }
                        // Kind 4 changes the writer in place and always gives null on success.
                        return null;
                    }
                case 5:
                    {
                        // Kind 5 lists every lecture_activity_table row; with no ORDER BY the
                        // query leaves row order unspecified.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM lecture_activity_table");
                        ArrayList list;
                        try {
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
                            // An empty table gives an empty list.
                            list = new ArrayList<>();
                            while (statement.step()) {
                                LectureActivityTable table = new LectureActivityTable();
                                table.id = statement.getLong(idIndex);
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
                                // Time, count and completion columns are narrowed from long to int
                                // with the same 32-bit wrap-around as the other readers.
                                table.timeSpent = (int) statement.getLong(timeSpentIndex);
                                table.activeTimeSpent = (int) statement.getLong(activeTimeSpentIndex);
                                table.attemptCount = (int) statement.getLong(attemptCountIndex);
                                table.viewCount = (int) statement.getLong(viewCountIndex);
                                if (statement.isNull(stateDataIndex)) {
                                    table.stateData = null;
                                } else {
                                    table.stateData = statement.getText(stateDataIndex);
                                }
                                // completion_level is copied as stored; no range is enforced here.
                                table.completionLevel = (int) statement.getLong(completionLevelIndex);
                                table.updateDate = statement.getLong(updateDateIndex);
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            // The statement is closed in finally before the list is returned.
                            statement.close();
                        }
                        return list;
                    }
                case 6:
                    {
                        // Kind 6 removes every notify_table row with a single step of an
                        // unconditioned DELETE.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("DELETE FROM notify_table");
                        try {
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        // Falls through to the shared null return after the switch.
                        break;
                    }
                case 7:
                    {
                        // Kind 7 lists notify_table rows newest entry_date first.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM notify_table ORDER BY entry_date DESC");
                        ArrayList list;
                        try {
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int hashIndex = AndroidUtils.findColumnIndex(statement, "hash");
                            int titleIndex = AndroidUtils.findColumnIndex(statement, "title");
                            int categoryIndex = AndroidUtils.findColumnIndex(statement, "category");
                            int bodyIndex = AndroidUtils.findColumnIndex(statement, "body");
                            int actionIndex = AndroidUtils.findColumnIndex(statement, "action");
                            int readIndex = AndroidUtils.findColumnIndex(statement, "read");
                            int deadlineDateIndex = AndroidUtils.findColumnIndex(statement, "deadline_date");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                NotifyTable table = new NotifyTable();
                                table.id = statement.getLong(idIndex);
                                if (statement.isNull(hashIndex)) {
                                    table.hash = null;
                                } else {
                                    table.hash = statement.getText(hashIndex);
                                }
                                if (statement.isNull(titleIndex)) {
                                    table.title = null;
                                } else {
                                    table.title = statement.getText(titleIndex);
                                }
                                if (statement.isNull(categoryIndex)) {
                                    table.category = null;
                                } else {
                                    table.category = statement.getText(categoryIndex);
                                }
                                if (statement.isNull(bodyIndex)) {
                                    table.body = null;
                                } else {
                                    table.body = statement.getText(bodyIndex);
                                }
                                if (statement.isNull(actionIndex)) {
                                    table.action = null;
                                } else {
                                    table.action = statement.getText(actionIndex);
                                }
                                // read is stored as an integer and mapped so that 0 gives false
                                // and any other value gives true.
                                table.read = (int) statement.getLong(readIndex) != 0;
                                table.deadlineDate = statement.getLong(deadlineDateIndex);
                                table.entryDate = statement.getLong(entryDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 8:
                    {
                        // Kind 8 counts notify_table rows whose read column equals the bound
                        // value.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT COUNT(id) FROM notify_table WHERE read=?");
                        try {
                            // Parameter indexes start at 1 in SQLite; binding 0 selects the rows
                            // that the notification reader maps to read == false.
                            statement.bindLong(1, 0);
                            // The boxed Integer is computed before finally closes the statement;
                            // null is returned only when no row comes back or the count column is
                            // NULL.
                            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                        } finally {
                            statement.close();
                        }
                    }
                case 9:
                    {
                        // Kind 9 lists every question_attempt_table row in unspecified order as
                        // QuestionAttemptTable objects.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM question_attempt_table");
                        ArrayList list;
                        try {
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
                                // Unlike the other tables, the id here is narrowed to int, so ids
                                // beyond the int range would wrap.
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
                                // difficulty_level is read without a null check and narrowed to
                                // int.
                                table.DifficultyLevel = (int) statement.getLong(difficultyLevelIndex);
                                if (statement.isNull(firstAnswerIndex)) {
                                    table.FirstAnswer = null;
                                } else {
                                    table.FirstAnswer = statement.getText(firstAnswerIndex);
                                }
                                table.AttemptCount = (int) statement.getLong(attemptCountIndex);
                                // pass_first_attempt is stored as an int field, not turned into a
                                // boolean like the flags in the round and notification readers.
                                table.PassFirstAttempt = (int) statement.getLong(passFirstAttemptIndex);
                                table.PassCount = (int) statement.getLong(passCountIndex);
                                table.FirstTime = (int) statement.getLong(firstTimeIndex);
                                table.TotalTime = (int) statement.getLong(totalTimeIndex);
                                // Both date columns are kept as full longs with no narrowing.
                                table.EntryDate = statement.getLong(entryDateIndex);
                                table.UpdateDate = statement.getLong(updateDateIndex);
                                list.add(table);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 10:
                    // Kind 10 delegates to resultsByDateDesc with the same connection.
                    return resultsByDateDesc(input);
                case 11:
                    // Kind 11 delegates to recentResults, which returns newest first.
                    return recentResults(input);
                case 12:
                    {
                        // Kind 12 clears result_table; round_table rows are not touched by this
                        // statement.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("DELETE FROM result_table");
                        try {
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        // Falls through to the shared null return.
                        break;
                    }
                case 13:
                    // Kind 13 gives results oldest first.
                    return resultsByDateAsc(input);
                case 14:
                    // Kind 14 gives rounds in ascending round order.
                    return roundsByRound(input);
                case 15:
                    // Kind 15 ignores its input; nextInt(2147418112) gives 0 to 2147418111, and
                    // adding 65536 shifts that to 65536 to 2147483647, so the sum never overflows
                    // and never falls below 65536.
                    return kotlin.random.Random.Default.nextInt(2147418112) + 65536;
                case 16:
                    {
                        // Kinds 16 and 17 take an already prepared statement; binding and closing
                        // it stay with the caller, since neither case closes it.
                        SQLiteStatement statement = (SQLiteStatement) input;
                        // One step per call; the boolean result is boxed, true when a row is now
                        // current and false when none is left.
                        return statement.step();
                    }
                case 17:
                    {
                        // Kind 17 drains the statement from its current position to the end.
                        SQLiteStatement statement = (SQLiteStatement) input;
                        ArrayList<Integer> ids = new ArrayList<>();
                        while (statement.step()) {
                            // Only column 0 of each row is read, as a long narrowed to int; the
                            // statement is left open after the last row.
                            ids.add((int) statement.getLong(0));
                        }
                        // The collected ids are passed to CollectionUtils.toList and whatever it
                        // returns is the result.
                        return CollectionUtils.toList(ids);
                    }
                default:
                    {
                        // Any kind without its own case reads at most one user_table row; LIMIT 1
                        // without ORDER BY leaves unspecified which row that is when several
                        // exist.
                        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM user_table LIMIT 1");
                        UserTable table;
                        try {
                            int idIndex = AndroidUtils.findColumnIndex(statement, "id");
                            int hashIndex = AndroidUtils.findColumnIndex(statement, "hash");
                            int usernameIndex = AndroidUtils.findColumnIndex(statement, "username");
                            int nameIndex = AndroidUtils.findColumnIndex(statement, "name");
                            int phoneIndex = AndroidUtils.findColumnIndex(statement, "phone");
                            int countryIndex = AndroidUtils.findColumnIndex(statement, "country");
                            int stateIndex = AndroidUtils.findColumnIndex(statement, "state");
                            int emailIndex = AndroidUtils.findColumnIndex(statement, "email");
                            int photoIndex = AndroidUtils.findColumnIndex(statement, "photo");
                            int regnoIndex = AndroidUtils.findColumnIndex(statement, "regno");
                            int subjectComboIndex = AndroidUtils.findColumnIndex(statement, "subject_combo");
                            int schoolIndex = AndroidUtils.findColumnIndex(statement, "school");
                            int updatedIndex = AndroidUtils.findColumnIndex(statement, "updated");
                            int entryDateIndex = AndroidUtils.findColumnIndex(statement, "entry_date");
                            // A single step instead of a loop, since at most one row can come
                            // back.
                            if (statement.step()) {
                                table = new UserTable();
                                table.id = statement.getLong(idIndex);
                                if (statement.isNull(hashIndex)) {
                                    table.hash = null;
                                } else {
                                    table.hash = statement.getText(hashIndex);
                                }
                                if (statement.isNull(usernameIndex)) {
                                    table.username = null;
                                } else {
                                    table.username = statement.getText(usernameIndex);
                                }
                                if (statement.isNull(nameIndex)) {
                                    table.name = null;
                                } else {
                                    table.name = statement.getText(nameIndex);
                                }
                                if (statement.isNull(phoneIndex)) {
                                    table.phone = null;
                                } else {
                                    table.phone = statement.getText(phoneIndex);
                                }
                                if (statement.isNull(countryIndex)) {
                                    table.country = null;
                                } else {
                                    table.country = statement.getText(countryIndex);
                                }
                                if (statement.isNull(stateIndex)) {
                                    table.state = null;
                                } else {
                                    table.state = statement.getText(stateIndex);
                                }
                                if (statement.isNull(emailIndex)) {
                                    table.email = null;
                                } else {
                                    table.email = statement.getText(emailIndex);
                                }
                                if (statement.isNull(photoIndex)) {
                                    table.photo = null;
                                } else {
                                    table.photo = statement.getText(photoIndex);
                                }
                                if (statement.isNull(regnoIndex)) {
                                    table.regno = null;
                                } else {
                                    table.regno = statement.getText(regnoIndex);
                                }
                                if (statement.isNull(subjectComboIndex)) {
                                    table.subjectCombo = null;
                                } else {
                                    table.subjectCombo = statement.getText(subjectComboIndex);
                                }
                                if (statement.isNull(schoolIndex)) {
                                    table.school = null;
                                } else {
                                    table.school = statement.getText(schoolIndex);
                                }
                                // updated is mapped from its integer value, 0 to false and any
                                // other value to true.
                                table.updated = (int) statement.getLong(updatedIndex) != 0;
                                table.entryDate = statement.getLong(entryDateIndex);
                            } else {
                                // An empty user_table gives null, not an empty object.
                                table = null;
                            }
                        } finally {
                            // The statement is closed whether a row was found or not, and before
                            // the result is returned.
                            statement.close();
                        }
                        return table;
                    }
            }
            // Reached only by the delete kinds 2, 6 and 12 after their break.
            return null;
        } catch (Throwable t) {
            // sneakyThrow always throws; the throw keyword only lets the compiler accept that this
            // path does not complete normally.
            throw sneakyThrow(t);
        }
    }

    /**
     * The kind passed here is stored unchecked, so any byte is accepted and values outside 0 to 17
     * select the default user_table read.
     */
    public DbQueryRunner(byte kind) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same Throwable object is thrown again
        // unchanged; T is inferred as an unchecked type at the call site, which is why no throws
        // clause is needed there.
        throw (T) thrown;
    }
}
