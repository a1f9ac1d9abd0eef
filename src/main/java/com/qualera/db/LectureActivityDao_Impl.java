/*
 * Reads and writes lecture_activity_table rows as LectureActivityTable objects. The constructor
 * builds two statement adapters: one inserts a row, the other updates the row with a given id.
 * Each adapter's bind method copies entity fields into numbered parameters in the same order as
 * the columns in its SQL. The public query and write methods pass a task object and the database
 * to FileUtils.performBlocking, and the write tasks also receive this DAO and the entity. The
 * InConnection methods skip that step and run an adapter directly on a connection the caller
 * already holds.
 */
package com.qualera.db;

import java.util.List;

import androidx.room.RoomDatabase;
import unnamed.ClassroomHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import unnamed.FileUtils;
import unnamed.DbQueryRunner;
import unnamed.EntityDaoTask;
import unnamed.BoundQueryRunner;
import androidx.sqlite.SQLiteStatement;
import unnamed.TableQueryTask;

public final class LectureActivityDao_Impl implements LectureActivityDao {
    /**
     * Database handed to every performBlocking call; the constructor receives it as the AppDB_Impl
     * instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertAdapter __insertAdapterOfLectureActivityTable;
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfLectureActivityTable;

    public LectureActivityDao_Impl(final AppDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfLectureActivityTable = new EntityInsertAdapter() {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an unsaved id of 0 into NULL, so the table chooses the key,
                // while OR IGNORE skips a row that conflicts instead of failing the insert.
                return "INSERT OR IGNORE INTO `lecture_activity_table` (`id`,`subject`,`material_code`,`material_type`,`time_spent`,`active_time_spent`,`attempt_count`,`view_count`,`state_data`,`completion_level`,`update_date`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SQLiteStatement statement, Object o) {
                // Parameter n is the nth column named in createQuery, so changing the order on
                // only one side would write fields into the wrong columns; null strings become SQL
                // NULL and int counters widen to long.
                LectureActivityTable entity = (LectureActivityTable) o;
                statement.bindLong(1, entity.id);
                if (entity.subject == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.subject);
                }
                if (entity.materialCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.materialCode);
                }
                if (entity.materialType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.materialType);
                }
                statement.bindLong(5, entity.timeSpent);
                statement.bindLong(6, entity.activeTimeSpent);
                statement.bindLong(7, entity.attemptCount);
                statement.bindLong(8, entity.viewCount);
                if (entity.stateData == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.stateData);
                }
                statement.bindLong(10, entity.completionLevel);
                statement.bindLong(11, entity.updateDate);
                statement.bindLong(12, entity.entryDate);
            }
        };
        this.__updateAdapterOfLectureActivityTable = new EntityDeleteOrUpdateAdapter() {
            @Override
            public final String createQuery() {
                // Rewrites every column of the row whose id matches; OR ABORT cancels this
                // statement if a constraint conflict occurs.
                return "UPDATE OR ABORT `lecture_activity_table` SET `id` = ?,`subject` = ?,`material_code` = ?,`material_type` = ?,`time_spent` = ?,`active_time_spent` = ?,`attempt_count` = ?,`view_count` = ?,`state_data` = ?,`completion_level` = ?,`update_date` = ?,`entry_date` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SQLiteStatement statement, Object o) {
                // Binds the same twelve values as the insert adapter, in the same order, and then
                // adds one more parameter for the WHERE clause.
                LectureActivityTable entity = (LectureActivityTable) o;
                statement.bindLong(1, entity.id);
                if (entity.subject == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.subject);
                }
                if (entity.materialCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.materialCode);
                }
                if (entity.materialType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.materialType);
                }
                statement.bindLong(5, entity.timeSpent);
                statement.bindLong(6, entity.activeTimeSpent);
                statement.bindLong(7, entity.attemptCount);
                statement.bindLong(8, entity.viewCount);
                if (entity.stateData == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.stateData);
                }
                statement.bindLong(10, entity.completionLevel);
                statement.bindLong(11, entity.updateDate);
                statement.bindLong(12, entity.entryDate);
                // The thirteenth parameter fills WHERE id = ?, so the id is bound twice, as the
                // new value and as the key, and an update never moves a row to another id.
                statement.bindLong(13, entity.id);
            }
        };
    }

    public final List<LectureActivityTable> getAll() {
        return (List<LectureActivityTable>) FileUtils.performBlocking(__db, true, false, new DbQueryRunner((byte) 5));
    }

    public final List<LectureActivityTable> getByMaterialCodes(final List<String> materialCodes) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM lecture_activity_table WHERE material_code IN (");
        // A null list still counts as one placeholder, giving IN (?) rather than an empty list;
        // for the codes a, b and c the statement ends with IN (?,?,?).
        int size = (materialCodes == null ? 1 : materialCodes.size());
        // one bind placeholder per material code
        ClassroomHelper.appendPlaceholders(size, stringBuilder);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        // The runner receives both the finished SQL and the code list, so its values line up with
        // the placeholders counted above.
        return (List<LectureActivityTable>) FileUtils.performBlocking(__db, true, false, new BoundQueryRunner(_sql, materialCodes, (byte) 1));
    }

    public final List<LectureActivityTable> getUpdatedSince(final long date) {
        // The date goes to the runner unchanged; this method does no unit conversion.
        return (List<LectureActivityTable>) FileUtils.performBlocking(__db, true, false, new TableQueryTask(date, (byte) 1));
    }

    public final Long insertActivity(final LectureActivityTable table) {
        // Read-only queries pass true, false to perform, while writes pass false, true;
        // insertActivity and updateActivities go through the write path with EntityDaoTask.
        return (Long) FileUtils.performBlocking(__db, false, true, new EntityDaoTask(this, table, (byte) 3));
    }

    /**
     * Inserts on the caller's connection without going through performBlocking, and returns the id
     * reported by the insert adapter.
     */
    public final Long insertActivityInConnection(final LectureActivityTable t,
            final SQLiteConnection c) {
        return __insertAdapterOfLectureActivityTable.insertAndReturnId(c, t);
    }

    public final void updateActivitiesInConnection(final SQLiteConnection c,
            final List<LectureActivityTable> tables) {
        // Runs the update statement once for each element of tables on the given connection.
        __updateAdapterOfLectureActivityTable.handleMultiple(c, tables);
    }

    public final void updateActivities(final List<LectureActivityTable> tables) {
        // Same write path as insertActivity, but it carries the whole list, returns nothing, and
        // uses byte 2 instead of 3.
        FileUtils.performBlocking(__db, false, true, new EntityDaoTask(this, tables, (byte) 2));
    }
}
