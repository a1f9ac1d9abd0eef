/*
 * Serves as the function a database connection is passed to. transform prepares sql and binds
 * values left to right. It then either steps once for a write, or reads every row into
 * LectureActivityTable or LectureTestTable objects. Any kind other than 1 or 2 takes the
 * single-step path. The statement is closed in finally, so it is released even when binding,
 * stepping or a column lookup throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.LectureActivityTable;
import com.qualera.db.LectureTestTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a statement built with one placeholder per list element ("... IN (?,?,?)") on the connection
 * the database hands in, binding the elements in order: kind 0 deletes bookmarks and kind 3
 * results by id, kind 1 reads lecture activities and kind 2 lecture tests by material code.
 */
public final class BoundQueryRunner implements Transformer {
    public final byte kind;
    public final String sql;
    /**
     * Elements bind in iteration order to placeholders 1 to n, so the list size must match the
     * number of placeholders built into sql.
     */
    public final List values;

    public BoundQueryRunner(String sql, List values, byte kind) {
        this.kind = kind;
        this.sql = sql;
        this.values = values;
    }

    @Override
    public final Object transform(Object input) {
        // The statement exists before the try, so the finally always has something to close.
        SQLiteStatement statement = ((SQLiteConnection) input).prepare(sql);
        try {
            // A null list was given a single placeholder, which is bound as NULL.
            if (values == null) {
                statement.bindNull(1);
            } else {
                // SQLite parameter indices start at 1, not 0.
                int index = 1;
                for (Object value : values) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else if (value instanceof Number) {
                        statement.bindLong(index, ((Number) value).longValue());
                    } else {
                        // Anything else binds as its toString text, for example a String id or
                        // material code.
                        statement.bindText(index, value.toString());
                    }
                    index++;
                }
            }
            switch (kind) {
                case 1:
                    return readActivities(statement);
                case 2:
                    return readTests(statement);
                default:
                    // A single step runs the delete; no row is read and the result is null.
                    statement.step();
                    return null;
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Resolves each column index by name once, throwing if the query did not return that column.
     * It then builds one LectureActivityTable per row until step returns false.
     */
    private static ArrayList readActivities(SQLiteStatement statement) {
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int subjectIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subject");
        int materialCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "material_code");
        int materialTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "material_type");
        int timeSpentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_spent");
        int activeTimeSpentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active_time_spent");
        int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
        int viewCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "view_count");
        int stateDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state_data");
        int completionLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completion_level");
        int updateDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
        int entryDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entry_date");
        ArrayList<LectureActivityTable> list = new ArrayList<>();
        // step moves to the next row and returns false after the last one, so an empty result
        // leaves the list empty rather than null.
        while (statement.step()) {
            LectureActivityTable table = new LectureActivityTable();
            table.id = statement.getLong(idIndex);
            // Text columns may be NULL and stay null. Numeric columns go through getLong, which
            // yields 0 for NULL.
            table.subject = statement.isNull(subjectIndex) ? null : statement.getText(subjectIndex);
            table.materialCode = statement.isNull(materialCodeIndex) ? null : statement.getText(materialCodeIndex);
            table.materialType = statement.isNull(materialTypeIndex) ? null : statement.getText(materialTypeIndex);
            // Counts and durations are narrowed to int, which keeps only the low 32 bits of larger
            // stored values; dates below stay long.
            table.timeSpent = (int) statement.getLong(timeSpentIndex);
            table.activeTimeSpent = (int) statement.getLong(activeTimeSpentIndex);
            table.attemptCount = (int) statement.getLong(attemptCountIndex);
            table.viewCount = (int) statement.getLong(viewCountIndex);
            table.stateData = statement.isNull(stateDataIndex) ? null : statement.getText(stateDataIndex);
            table.completionLevel = (int) statement.getLong(completionLevelIndex);
            table.updateDate = statement.getLong(updateDateIndex);
            table.entryDate = statement.getLong(entryDateIndex);
            list.add(table);
        }
        return list;
    }

    /**
     * Follows the same steps as readActivities for the test columns: all indices are looked up by
     * name first, then one LectureTestTable is built per row.
     */
    private static ArrayList readTests(SQLiteStatement statement) {
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int materialCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "material_code");
        int firstScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_score");
        int bestScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "best_score");
        int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
        int bestAttemptNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "best_attempt_number");
        int firstResultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_result");
        int bestResultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "best_result");
        int firstTimeSpentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_time_spent");
        int bestTimeSpentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "best_time_spent");
        int firstDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_date");
        int bestDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "best_date");
        int lastDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_date");
        int entryDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entry_date");
        ArrayList<LectureTestTable> list = new ArrayList<>();
        while (statement.step()) {
            LectureTestTable table = new LectureTestTable();
            table.id = statement.getLong(idIndex);
            table.materialCode = statement.isNull(materialCodeIndex) ? null : statement.getText(materialCodeIndex);
            // Scores, counts and times are narrowed to int like the activity fields; the two
            // result texts may be null.
            table.firstScore = (int) statement.getLong(firstScoreIndex);
            table.bestScore = (int) statement.getLong(bestScoreIndex);
            table.attemptCount = (int) statement.getLong(attemptCountIndex);
            table.bestAttemptNumber = (int) statement.getLong(bestAttemptNumberIndex);
            table.firstResult = statement.isNull(firstResultIndex) ? null : statement.getText(firstResultIndex);
            table.bestResult = statement.isNull(bestResultIndex) ? null : statement.getText(bestResultIndex);
            table.firstTimeSpent = (int) statement.getLong(firstTimeSpentIndex);
            table.bestTimeSpent = (int) statement.getLong(bestTimeSpentIndex);
            table.firstDate = statement.getLong(firstDateIndex);
            table.bestDate = statement.getLong(bestDateIndex);
            table.lastDate = statement.getLong(lastDateIndex);
            table.entryDate = statement.getLong(entryDateIndex);
            list.add(table);
        }
        return list;
    }
}
