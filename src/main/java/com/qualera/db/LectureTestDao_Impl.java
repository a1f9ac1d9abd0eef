/*
 * Reads and writes lecture_test_table rows as LectureTestTable objects. The constructor creates an
 * insert adapter and an update-by-id adapter, and their bind methods follow the column order of
 * their SQL exactly. The single-code, multi-code and date queries run through
 * FileUtils.performBlocking with read flags. insertTest and updateTest send a TestWriteTask that
 * carries this DAO and the entity through the write flags. insertTestInConnection and
 * updateTestInConnection apply the adapters to a connection the caller already holds.
 */
package com.qualera.db;

import java.util.List;

import androidx.room.RoomDatabase;
import unnamed.ClassroomHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import unnamed.FileUtils;
import unnamed.TableQuery;
import unnamed.TestWriteTask;
import unnamed.BoundQueryRunner;
import androidx.sqlite.SQLiteStatement;
import unnamed.TableQueryTask;

public final class LectureTestDao_Impl implements LectureTestDao {
    /**
     * Database shared by every performBlocking call in this DAO.
     */
    private final RoomDatabase __db;
    private final EntityInsertAdapter __insertAdapterOfLectureTestTable;
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfLectureTestTable;

    public LectureTestDao_Impl(final AppDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfLectureTestTable = new EntityInsertAdapter() {
            @Override
            public final String createQuery() {
                // An id of 0 becomes NULL through nullif, so the table assigns the key; OR IGNORE
                // skips a conflicting row instead of raising an error.
                return "INSERT OR IGNORE INTO `lecture_test_table` (`id`,`material_code`,`first_score`,`best_score`,`attempt_count`,`best_attempt_number`,`first_result`,`best_result`,`first_time_spent`,`best_time_spent`,`first_date`,`best_date`,`last_date`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SQLiteStatement statement,
                    final Object o) {
                // Fourteen parameters map in order onto the fourteen columns in createQuery; the
                // nullable result strings are bound as NULL when they are absent.
                LectureTestTable entity = (LectureTestTable) o;
                statement.bindLong(1, entity.id);
                if (entity.materialCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.materialCode);
                }
                statement.bindLong(3, entity.firstScore);
                statement.bindLong(4, entity.bestScore);
                statement.bindLong(5, entity.attemptCount);
                statement.bindLong(6, entity.bestAttemptNumber);
                if (entity.firstResult == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.firstResult);
                }
                if (entity.bestResult == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.bestResult);
                }
                statement.bindLong(9, entity.firstTimeSpent);
                statement.bindLong(10, entity.bestTimeSpent);
                statement.bindLong(11, entity.firstDate);
                statement.bindLong(12, entity.bestDate);
                statement.bindLong(13, entity.lastDate);
                statement.bindLong(14, entity.entryDate);
            }
        };
        this.__updateAdapterOfLectureTestTable = new EntityDeleteOrUpdateAdapter() {
            @Override
            public final String createQuery() {
                // Overwrites all fourteen columns of the row whose id matches; OR ABORT stops the
                // statement on a constraint conflict.
                return "UPDATE OR ABORT `lecture_test_table` SET `id` = ?,`material_code` = ?,`first_score` = ?,`best_score` = ?,`attempt_count` = ?,`best_attempt_number` = ?,`first_result` = ?,`best_result` = ?,`first_time_spent` = ?,`best_time_spent` = ?,`first_date` = ?,`best_date` = ?,`last_date` = ?,`entry_date` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SQLiteStatement statement,
                    final Object o) {
                // Binding order mirrors the insert adapter, with one extra value at the end for
                // the WHERE clause.
                LectureTestTable entity = (LectureTestTable) o;
                statement.bindLong(1, entity.id);
                if (entity.materialCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.materialCode);
                }
                statement.bindLong(3, entity.firstScore);
                statement.bindLong(4, entity.bestScore);
                statement.bindLong(5, entity.attemptCount);
                statement.bindLong(6, entity.bestAttemptNumber);
                if (entity.firstResult == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.firstResult);
                }
                if (entity.bestResult == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.bestResult);
                }
                statement.bindLong(9, entity.firstTimeSpent);
                statement.bindLong(10, entity.bestTimeSpent);
                statement.bindLong(11, entity.firstDate);
                statement.bindLong(12, entity.bestDate);
                statement.bindLong(13, entity.lastDate);
                statement.bindLong(14, entity.entryDate);
                // The fifteenth parameter is the WHERE id value, so the key is bound both as a
                // column value and as the match condition.
                statement.bindLong(15, entity.id);
            }
        };
    }

    public final LectureTestTable getByMaterialCode(final String materialCode) {
        // Returns a single row, cast from the runner's result, for one material code.
        return (LectureTestTable) FileUtils.performBlocking(__db, true, false, new TableQuery(materialCode, (byte) 1));
    }

    public final List<LectureTestTable> getByMaterialCodes(final List<String> materialCodes) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM lecture_test_table WHERE material_code IN (");
        // A null list is counted as one placeholder, so the IN list is never written empty; two
        // codes give IN (?,?).
        int size = (materialCodes == null ? 1 : materialCodes.size());
        // one bind placeholder per material code
        ClassroomHelper.appendPlaceholders(size, stringBuilder);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        // The same SQL and list go to the runner together, which keeps the values aligned with the
        // placeholders.
        return (List<LectureTestTable>) FileUtils.performBlocking(__db, true, false, new BoundQueryRunner(_sql, materialCodes, (byte) 2));
    }

    public final List<LectureTestTable> getUpdatedSince(final long date) {
        // Hands the date unchanged to the runner, using byte 2 where the activity DAO uses 1.
        return (List<LectureTestTable>) FileUtils.performBlocking(__db, true, false, new TableQueryTask(date, (byte) 2));
    }

    public final Long insertTest(final LectureTestTable test) {
        // Uses the write flags false, true and returns the Long produced by the task.
        return (Long) FileUtils.performBlocking(__db, false, true, new TestWriteTask(this, test, (byte) 1));
    }

    public final Long insertTestInConnection(final LectureTestTable test, final SQLiteConnection connection) {
        // Inserts directly on the given connection, outside performBlocking, and returns the
        // adapter's id.
        return __insertAdapterOfLectureTestTable.insertAndReturnId(connection, test);
    }

    public final void updateTestInConnection(final LectureTestTable test, final SQLiteConnection connection) {
        // Updates exactly one entity, unlike the list-based update in the activity DAO.
        __updateAdapterOfLectureTestTable.handle(connection, test);
    }

    public final void updateTest(final LectureTestTable test) {
        // Shares TestWriteTask with insertTest; only the byte argument differs, 0 here and 1
        // there.
        FileUtils.performBlocking(__db, false, true, new TestWriteTask(this, test, (byte) 0));
    }
}
