/*
 * Implements the Room database for this package: it hands out one lazily built DAO per interface,
 * defines fourteen tables, and tells Room how to create, drop, clear and check them. Room drives
 * the open path through the delegate from createOpenDelegate(). On a new file it runs
 * createAllTables(); before a migration, onPreMigrate() removes FTS sync triggers; then
 * onValidateSchema() compares each live table with its expected shape, and onOpen() starts change
 * tracking. The same table list appears in createInvalidationTracker(), clearAllTables(),
 * createAllTables(), dropAllTables() and onValidateSchema(), so all of them must change together.
 * The shown DAO getters use this database instance both as their lock and as the object each DAO
 * is built around.
 */
package com.qualera.db;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Extends AppDB, whose abstract DAO getters are filled in below. Every DAO built here gets this
 * instance in its constructor, so the DAOs are tied to this database object and its invalidation
 * tracker.
 */
public final class AppDB_Impl extends AppDB {
    /**
     * Each of these fields caches one DAO. They start null, and their getters fill them at most
     * once inside a synchronized block. They are volatile so that a thread seeing a non-null value
     * also sees a fully built object; without volatile, the unlocked first check in the getters
     * could return a partly constructed instance.
     */
    private volatile BookmarkDao _bookmarkDao;
    private volatile ChallengeResultDao _challengeResultDao;
    private volatile LectureActivityDao _lectureActivityDao;
    private volatile LectureTestDao _lectureTestDao;
    private volatile LiveChatMessageDao _liveChatMessageDao;
    private volatile NotifyDao _notifyDao;
    private volatile QuestionAttemptDao _questionAttemptDao;
    private volatile ResultDao _resultDao;
    private volatile RoundDao _roundDao;
    private volatile ScoreDao _scoreDao;
    private volatile TutorChatDao _tutorChatDao;
    private volatile UsageDao _usageDao;
    private volatile UserDao _userDao;
    private volatile VADao _vADao;

    /**
     * Double-checked lazy creation: the first call builds a ChallengeResultDao_Impl around this
     * database, and later calls return the cached one. If two threads race on the first call, both
     * pass the unlocked check, but only one constructs the DAO, because the second re-reads the
     * field inside the lock.
     */
    @Override // com.qualera.db.AppDB
    public final ChallengeResultDao getChallengeResultDao() {
        ChallengeResultDao challengeResultDao;
        // This is the fast path with no locking once the DAO exists; a single volatile read is its
        // only cost.
        if (this._challengeResultDao != null) {
            return this._challengeResultDao;
        }
        // The lock is the database object itself, so any other code that synchronizes on this
        // instance will briefly contend with DAO creation.
        synchronized (this) {
            // The re-check under the lock matters: without it, a thread that lost the race would
            // overwrite the first instance, and callers could end up holding two different DAOs.
            if (this._challengeResultDao == null) {
                this._challengeResultDao = new ChallengeResultDao_Impl(this);
            }
            // The field is copied into a local while the lock is still held, so the method returns
            // the value this thread saw rather than doing a second volatile read after unlocking.
            challengeResultDao = this._challengeResultDao;
        }
        return challengeResultDao;
    }

    /**
     * Same lazy pattern as getChallengeResultDao(): the first call constructs NotifyDao_Impl with
     * this database, and every later call returns that single instance.
     */
    @Override // com.qualera.db.AppDB
    public final NotifyDao getNotifyDao() {
        NotifyDao notifyDao;
        if (this._notifyDao != null) {
            return this._notifyDao;
        }
        synchronized (this) {
            if (this._notifyDao == null) {
                this._notifyDao = new NotifyDao_Impl(this);
            }
            notifyDao = this._notifyDao;
        }
        return notifyDao;
    }

    /**
     * Builds BookmarkDao_Impl on first use under the database lock; the lock is only taken while
     * the field is still null.
     */
    @Override // com.qualera.db.AppDB
    public final BookmarkDao getBookmarkDao() {
        BookmarkDao bookmarkDao;
        if (this._bookmarkDao != null) {
            return this._bookmarkDao;
        }
        synchronized (this) {
            if (this._bookmarkDao == null) {
                this._bookmarkDao = new BookmarkDao_Impl(this);
            }
            bookmarkDao = this._bookmarkDao;
        }
        return bookmarkDao;
    }

    /**
     * Returns one shared ResultDao_Impl. Concurrent first calls are serialized by synchronized
     * (this) and the inner null check, so exactly one instance is stored.
     */
    @Override // com.qualera.db.AppDB
    public final ResultDao getResultDao() {
        ResultDao resultDao;
        if (this._resultDao != null) {
            return this._resultDao;
        }
        synchronized (this) {
            if (this._resultDao == null) {
                this._resultDao = new ResultDao_Impl(this);
            }
            resultDao = this._resultDao;
        }
        return resultDao;
    }

    /**
     * Lazily creates UsageDao_Impl. Once set, the field is never reset in this class, so the
     * instance lives as long as this database object.
     */
    @Override // com.qualera.db.AppDB
    public final UsageDao getUsageDao() {
        UsageDao usageDao;
        if (this._usageDao != null) {
            return this._usageDao;
        }
        synchronized (this) {
            if (this._usageDao == null) {
                this._usageDao = new UsageDao_Impl(this);
            }
            usageDao = this._usageDao;
        }
        return usageDao;
    }

    /**
     * Lazily creates UserDao_Impl with the same double-checked pattern: one volatile read on the
     * fast path, and another under the lock.
     */
    @Override // com.qualera.db.AppDB
    public final UserDao getUserDao() {
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }

    /**
     * Builds the tracker Room uses to notice writes to the listed tables. The two empty maps mean
     * no table has a shadow table and no database view is mapped onto tables, which fits a schema
     * made only of plain tables.
     */
    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The fourteen table names passed here must be the same set that createAllTables() creates
        // and dropAllTables() drops. A table left out of this list is missing from what is passed on, even though it
        // exists.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bookmark_table", "notify_table", "result_table", "score_table", "usage_table", "user_table", "va_table", "round_table", "challenge_result_table", "lecture_activity_table", "lecture_test_table", "tutor_chat_table", "question_attempt_table", "live_chat_message_table");
    }

    /**
     * Deletes every row of the fourteen tables but keeps the tables themselves. The first
     * argument, false, tells Room the schema has no foreign keys; this matches the empty foreign
     * key sets that onValidateSchema() expects. A schema with foreign keys would need true here.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Order does not matter in this list because no table references another. A name left out
        // would keep its rows after a clear.
        performClear(false, "bookmark_table", "notify_table", "result_table", "score_table", "usage_table", "user_table", "va_table", "round_table", "challenge_result_table", "lecture_activity_table", "lecture_test_table", "tutor_chat_table", "question_attempt_table", "live_chat_message_table");
    }

    /**
     * Supplies the callbacks Room runs when it opens the file. The first argument, 22, is the
     * schema version Room compares with the file's stored version to decide whether to migrate.
     * The first hash is the identity that createAllTables() writes into room_master_table; the
     * second is a legacy identity Room also accepts when it compares the stored value.
     */
    @Override // androidx.room.RoomDatabase
    public final RoomOpenDelegate createOpenDelegate() {
        // The hash strings, the number and the bodies of createAllTables() and onValidateSchema()
        // have to change together. If the CREATE statements change without the expected schema,
        // the check fails on every fresh database.
        return new RoomOpenDelegate(22, "e2c68a6fa0cbe16c53378ac7d0dcb0d0", "d15b8ab62c1dfceed7fec1ea7056ec90") { // from class: com.qualera.db.AppDB_Impl.1
            // Runs when Room creates a new database file, before onCreate(). Each unique index
            // comes after its own table, because SQLite rejects an index on a table that does not
            // exist yet.
            @Override // androidx.room.RoomOpenDelegate
            public final void createAllTables(SQLiteConnection connection) {
                // IF NOT EXISTS on every table and index makes this harmless if part of the schema
                // is already present.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bookmark_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `content_name` TEXT, `exam_type` TEXT, `subject` TEXT, `season` TEXT, `question_id` TEXT, `question_no` TEXT, `entry_date` INTEGER NOT NULL)");
                // A unique index on a nullable TEXT column still lets many rows hold NULL, since
                // SQLite treats NULLs as distinct. Only two equal non-null hash values collide.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_table_hash` ON `bookmark_table` (`hash`)");
                // Every table uses an AUTOINCREMENT integer id, so SQLite never reuses an id after
                // its row is deleted; it keeps the high-water mark in sqlite_sequence.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notify_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `title` TEXT, `category` TEXT, `body` TEXT, `action` TEXT, `read` INTEGER NOT NULL, `deadline_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                // Columns such as subjects, scores, marks and data are plain nullable TEXT, so
                // SQLite stores whatever string the entity supplies without checking its format.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `result_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_name` TEXT, `exam_type` TEXT, `total_score` REAL NOT NULL, `total_time_spent` INTEGER NOT NULL, `time_provided` INTEGER NOT NULL, `total_mark` REAL NOT NULL, `total_attempted` INTEGER NOT NULL, `exam_mode` TEXT, `subjects` TEXT, `scores` TEXT, `marks` TEXT, `time_spents` TEXT, `number_questions` TEXT, `data` TEXT, `entry_date` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `score_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `subject` TEXT, `score` REAL NOT NULL, `percent` REAL NOT NULL, `time` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
                // The column names key and count are quoted with backticks, like every other
                // identifier, so their overlap with SQL words causes no parse error.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `usage_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `count` INTEGER NOT NULL, `last_date` INTEGER NOT NULL)");
                // At most one usage_table row may exist per non-null key value.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_usage_table_key` ON `usage_table` (`key`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `username` TEXT, `name` TEXT, `phone` TEXT, `country` TEXT, `state` TEXT, `email` TEXT, `photo` TEXT, `regno` TEXT, `subject_combo` TEXT, `school` TEXT, `updated` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `va_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `sent` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `round_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_id` INTEGER NOT NULL, `round` INTEGER NOT NULL, `total_score` REAL NOT NULL, `total_time_spent` INTEGER NOT NULL, `total_mark` REAL NOT NULL, `subjects` TEXT, `started` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL, `submit_date` INTEGER NOT NULL, `posted` INTEGER NOT NULL)");
                // The unique index on round allows a single row per round number in round_table.
                // By contrast, challenge_result_table below stores round with no uniqueness at
                // all.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_round_table_round` ON `round_table` (`round`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challenge_result_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `round` INTEGER NOT NULL, `name` TEXT, `username` TEXT, `platform` TEXT, `country` TEXT, `state` TEXT, `school` TEXT, `results` TEXT, `total_score` REAL NOT NULL, `total_time` INTEGER NOT NULL)");
                // Uniqueness here is on hash, so several challenge results may share the same
                // round.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_result_table_hash` ON `challenge_result_table` (`hash`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `lecture_activity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject` TEXT, `material_code` TEXT, `material_type` TEXT, `time_spent` INTEGER NOT NULL, `active_time_spent` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `state_data` TEXT, `completion_level` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                // lecture_activity_table and lecture_test_table each allow one row per non-null
                // material_code, through two separately named indexes.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_lecture_activity_table_material_code` ON `lecture_activity_table` (`material_code`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `lecture_test_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_code` TEXT, `first_score` INTEGER NOT NULL, `best_score` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `best_attempt_number` INTEGER NOT NULL, `first_result` TEXT, `best_result` TEXT, `first_time_spent` INTEGER NOT NULL, `best_time_spent` INTEGER NOT NULL, `first_date` INTEGER NOT NULL, `best_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_lecture_test_table_material_code` ON `lecture_test_table` (`material_code`)");
                // tutor_chat_table and live_chat_message_table both carry thread_code, but neither
                // has an index on it.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tutor_chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_code` TEXT, `material_code` TEXT, `data` TEXT, `role` TEXT, `entry_date` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `question_attempt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `content_name` TEXT, `exam_type` TEXT, `subject` TEXT, `season` TEXT, `question_number` TEXT, `topic` TEXT, `difficulty_level` INTEGER NOT NULL, `first_answer` TEXT, `attempt_count` INTEGER NOT NULL, `pass_first_attempt` INTEGER NOT NULL, `pass_count` INTEGER NOT NULL, `first_time` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
                // question_attempt_table gets its uniqueness from code, not from the subject,
                // season or question_number columns.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_question_attempt_table_code` ON `question_attempt_table` (`code`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `live_chat_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `thread_code` TEXT, `role` TEXT, `status` TEXT, `data` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
                // Room's bookkeeping table is created alongside the app tables, so the identity
                // check on later opens has a row to read.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so rerunning
                // this block overwrites that row instead of adding a second. The stored string
                // equals the first hash passed to the delegate above; changing one without the
                // other makes Room reject the file at the next open.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2c68a6fa0cbe16c53378ac7d0dcb0d0')");
            }

            // Drops the fourteen app tables; Room uses this when it rebuilds the schema
            // destructively. Dropping a table in SQLite also removes its indexes, so no DROP INDEX
            // statements are needed, and room_master_table is left for Room to manage.
            @Override // androidx.room.RoomOpenDelegate
            public final void dropAllTables(SQLiteConnection connection) {
                // IF EXISTS makes each drop a no-op when the table was never created, so a partly
                // built file can still be cleared.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bookmark_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notify_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `result_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `score_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `usage_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `va_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `round_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challenge_result_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `lecture_activity_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `lecture_test_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tutor_chat_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `question_attempt_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `live_chat_message_table`");
            }

            // Left empty: nothing runs after creation beyond what createAllTables() already wrote.
            @Override // androidx.room.RoomOpenDelegate
            public final void onCreate(SQLiteConnection connection) {
            }

            // Called each time the database opens.
            @Override // androidx.room.RoomOpenDelegate
            public final void onOpen(SQLiteConnection connection) {
                // Sets up Room's invalidation tracker on the opened connection, so writes to the
                // tracked tables can be observed.
                AppDB_Impl.this.internalInitInvalidationTracker(connection);
            }

            // Empty, so no extra work follows a migration; the schema check still runs through
            // onValidateSchema().
            @Override // androidx.room.RoomOpenDelegate
            public final void onPostMigrate(SQLiteConnection connection) {
            }

            // Runs before Room applies migrations. It removes only triggers whose names start with
            // room_fts_content_sync_, the prefix Room gives its FTS content sync triggers; every
            // other trigger stays in place.
            @Override // androidx.room.RoomOpenDelegate
            public final void onPreMigrate(SQLiteConnection connection) {
                // Names are gathered first and the drops run afterwards, so the query on
                // sqlite_master is finished and closed before the schema changes. The 10 is only a
                // starting capacity; the list grows if there are more triggers.
                ArrayList<String> triggerNames = new ArrayList<>(10);
                // Reads the trigger names from sqlite_master on the same connection the migration
                // will use.
                SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                Throwable th = null;
                try {
                    // step() returns true for each result row and false once the rows run out.
                    // Column 0 is the name column selected above.
                    while (statement.step()) {
                        triggerNames.add(statement.getText(0));
                    }
                } catch (Throwable t) {
                    // Remembers the failure so closeFinally() can attach any exception thrown by
                    // close() as a suppressed one, instead of letting it hide the original.
                    th = t;
                    // Rethrows the original error after recording it; the finally block still
                    // closes the statement.
                    throw t;
                } finally {
                    // Closes the statement on both paths. When the cause is null, a failure in
                    // close() is thrown directly.
                    AutoCloseableKt.closeFinally(statement, th);
                }
                // Walks the collected names in order; the loop ends through the return in the else
                // branch once no names remain.
                ListIterator listIterator = triggerNames.listIterator(0);
                while (true) {
                    if (listIterator.hasNext()) {
                        String triggerName = (String) listIterator.next();
                        // startsWith is case-sensitive, so only names with exactly this lowercase
                        // prefix are dropped.
                        if (triggerName.startsWith("room_fts_content_sync_")) {
                            // IF EXISTS keeps the drop from failing if the trigger is already
                            // gone.
                            SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
                        }
                    } else {
                        // Exit point once every collected name has been looked at.
                        return;
                    }
                }
            }

            // Compares each expected table with the live one in a fixed order and stops at the
            // first difference, returning false with a message; any later tables go unchecked in
            // that case. It returns true with no message only when all fourteen match. Room calls
            // this after creating or migrating the file, and a false result stops the open with an
            // error carrying the message.
            @Override // androidx.room.RoomOpenDelegate
            public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // The capacity equals the column count. Every column here must mirror the CREATE
                // statement in createAllTables(): same name, type and NOT NULL setting.
                HashMap<String, TableInfo.Column> _columnsBookmarkTable = new HashMap<>(9);
                // "id" is the only column built with 1 as its primary key position, which matches it
                // being the single PRIMARY KEY column in the CREATE statement.
                _columnsBookmarkTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Arguments are name, declared type, NOT NULL flag, primary key position, default
                // value and one more value. The last two, null and 1, are the same for every
                // column in this method, and the null matches the absence of any DEFAULT clause in
                // the CREATE statements.
                _columnsBookmarkTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("content_name", new TableInfo.Column("content_name", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("exam_type", new TableInfo.Column("exam_type", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("question_id", new TableInfo.Column("question_id", "TEXT", false, 0, null, 1));
                _columnsBookmarkTable.put("question_no", new TableInfo.Column("question_no", "TEXT", false, 0, null, 1));
                // entry_date is INTEGER NOT NULL in the CREATE statement, so its notNull flag is
                // true. If either side changed on its own, the equals check below would fail.
                _columnsBookmarkTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                // An empty foreign key set: no table in this schema declares REFERENCES, and
                // adding one to the CREATE statement alone would fail validation.
                HashSet _foreignKeysBookmarkTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesBookmarkTable = new HashSet<>(1);
                // Index arguments are name, unique flag, columns and sort orders. The name must
                // equal the one in CREATE UNIQUE INDEX, and ASC matches SQLite's default order for
                // an index column declared with no order.
                _indicesBookmarkTable.add(new TableInfo.Index("index_bookmark_table_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
                TableInfo _infoBookmarkTable = new TableInfo("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
                TableInfo _existingBookmarkTable = TableInfo.read(connection, "bookmark_table");
                // TableInfo.read reads the live table. The equals check covers columns, foreign keys and
                // indices together, so an index that is missing or renamed fails the check just
                // like a column change would.
                if (!_infoBookmarkTable.equals(_existingBookmarkTable)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions one after the other, which is the quickest way to see
                    // which column or index differs.
                    return new RoomOpenDelegate.ValidationResult(false, "bookmark_table(com.qualera.db.BookmarkTable).\n Expected:\n" + _infoBookmarkTable + "\n Found:\n" + _existingBookmarkTable);
                }
                // HashMap(9) with the default load factor of 0.75 gets a 16-slot table with a
                // threshold of 12, so the nine puts below never trigger a resize.
                HashMap<String, TableInfo.Column> _columnsNotifyTable = new HashMap<>(9);
                _columnsNotifyTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotifyTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
                _columnsNotifyTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotifyTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsNotifyTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsNotifyTable.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                _columnsNotifyTable.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsNotifyTable.put("deadline_date", new TableInfo.Column("deadline_date", "INTEGER", true, 0, null, 1));
                _columnsNotifyTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysNotifyTable = new HashSet(0);
                // notify_table has no indexes, so its hash column carries no uniqueness rule,
                // unlike the hash columns of bookmark_table and challenge_result_table. Because
                // the expected set is empty, an index added to the live table would also fail
                // validation.
                HashSet<TableInfo.Index> _indicesNotifyTable = new HashSet<>(0);
                TableInfo _infoNotifyTable = new TableInfo("notify_table", _columnsNotifyTable, _foreignKeysNotifyTable, _indicesNotifyTable);
                TableInfo _existingNotifyTable = TableInfo.read(connection, "notify_table");
                if (!_infoNotifyTable.equals(_existingNotifyTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "notify_table(com.qualera.db.NotifyTable).\n Expected:\n" + _infoNotifyTable + "\n Found:\n" + _existingNotifyTable);
                }
                // HashMap(16) starts with 16 slots and a threshold of 12, so the thirteenth put
                // here doubles it to 32. The capacity is a size hint, not a limit.
                HashMap<String, TableInfo.Column> _columnsResultTable = new HashMap<>(16);
                _columnsResultTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsResultTable.put("content_name", new TableInfo.Column("content_name", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("exam_type", new TableInfo.Column("exam_type", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("total_score", new TableInfo.Column("total_score", "REAL", true, 0, null, 1));
                _columnsResultTable.put("total_time_spent", new TableInfo.Column("total_time_spent", "INTEGER", true, 0, null, 1));
                _columnsResultTable.put("time_provided", new TableInfo.Column("time_provided", "INTEGER", true, 0, null, 1));
                _columnsResultTable.put("total_mark", new TableInfo.Column("total_mark", "REAL", true, 0, null, 1));
                _columnsResultTable.put("total_attempted", new TableInfo.Column("total_attempted", "INTEGER", true, 0, null, 1));
                _columnsResultTable.put("exam_mode", new TableInfo.Column("exam_mode", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("subjects", new TableInfo.Column("subjects", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("scores", new TableInfo.Column("scores", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("marks", new TableInfo.Column("marks", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("time_spents", new TableInfo.Column("time_spents", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("number_questions", new TableInfo.Column("number_questions", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsResultTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysResultTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesResultTable = new HashSet<>(0);
                TableInfo _infoResultTable = new TableInfo("result_table", _columnsResultTable, _foreignKeysResultTable, _indicesResultTable);
                TableInfo _existingResultTable = TableInfo.read(connection, "result_table");
                if (!_infoResultTable.equals(_existingResultTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "result_table(com.qualera.db.ResultTable).\n Expected:\n" + _infoResultTable + "\n Found:\n" + _existingResultTable);
                }
                // score_table, like result_table, has no indexes, so duplicate tag or subject
                // values are allowed.
                HashMap<String, TableInfo.Column> _columnsScoreTable = new HashMap<>(7);
                _columnsScoreTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsScoreTable.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsScoreTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsScoreTable.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                _columnsScoreTable.put("percent", new TableInfo.Column("percent", "REAL", true, 0, null, 1));
                _columnsScoreTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsScoreTable.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysScoreTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesScoreTable = new HashSet<>(0);
                TableInfo _infoScoreTable = new TableInfo("score_table", _columnsScoreTable, _foreignKeysScoreTable, _indicesScoreTable);
                TableInfo _existingScoreTable = TableInfo.read(connection, "score_table");
                if (!_infoScoreTable.equals(_existingScoreTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "score_table(com.qualera.db.ScoreTable).\n Expected:\n" + _infoScoreTable + "\n Found:\n" + _existingScoreTable);
                }
                // usage_table has four columns and one unique index on key, so its expected index
                // set holds exactly one entry.
                HashMap<String, TableInfo.Column> _columnsUsageTable = new HashMap<>(4);
                _columnsUsageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUsageTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                _columnsUsageTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsUsageTable.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysUsageTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesUsageTable = new HashSet<>(1);
                _indicesUsageTable.add(new TableInfo.Index("index_usage_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
                TableInfo _infoUsageTable = new TableInfo("usage_table", _columnsUsageTable, _foreignKeysUsageTable, _indicesUsageTable);
                TableInfo _existingUsageTable = TableInfo.read(connection, "usage_table");
                if (!_infoUsageTable.equals(_existingUsageTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "usage_table(com.qualera.db.UsageTable).\n Expected:\n" + _infoUsageTable + "\n Found:\n" + _existingUsageTable);
                }
                // HashMap(14) rounds up to 16 slots with a threshold of 12, so the thirteenth put
                // resizes it to 32; only performance depends on this number.
                HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<>(14);
                _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("regno", new TableInfo.Column("regno", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("subject_combo", new TableInfo.Column("subject_combo", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, 1));
                _columnsUserTable.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysUserTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesUserTable = new HashSet<>(0);
                TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
                TableInfo _existingUserTable = TableInfo.read(connection, "user_table");
                if (!_infoUserTable.equals(_existingUserTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "user_table(com.qualera.db.UserTable).\n Expected:\n" + _infoUserTable + "\n Found:\n" + _existingUserTable);
                }
                // The name va_table is written out in the CREATE statement, the drop list, the
                // clear list, the tracker list and here, and all of them must change together.
                HashMap<String, TableInfo.Column> _columnsVATable = new HashMap<>(4);
                _columnsVATable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVATable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsVATable.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
                _columnsVATable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysVATable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesVATable = new HashSet<>(0);
                TableInfo _infoVATable = new TableInfo("va_table", _columnsVATable, _foreignKeysVATable, _indicesVATable);
                TableInfo _existingVATable = TableInfo.read(connection, "va_table");
                if (!_infoVATable.equals(_existingVATable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "va_table(com.qualera.db.VATable).\n Expected:\n" + _infoVATable + "\n Found:\n" + _existingVATable);
                }
                HashMap<String, TableInfo.Column> _columnsRoundTable = new HashMap<>(11);
                _columnsRoundTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRoundTable.put("result_id", new TableInfo.Column("result_id", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("round", new TableInfo.Column("round", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("total_score", new TableInfo.Column("total_score", "REAL", true, 0, null, 1));
                _columnsRoundTable.put("total_time_spent", new TableInfo.Column("total_time_spent", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("total_mark", new TableInfo.Column("total_mark", "REAL", true, 0, null, 1));
                _columnsRoundTable.put("subjects", new TableInfo.Column("subjects", "TEXT", false, 0, null, 1));
                _columnsRoundTable.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("submit_date", new TableInfo.Column("submit_date", "INTEGER", true, 0, null, 1));
                _columnsRoundTable.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysRoundTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesRoundTable = new HashSet<>(1);
                // round is both NOT NULL and uniquely indexed, so each round number appears at
                // most once in round_table, with no NULL exception as there is for the nullable
                // TEXT keys.
                _indicesRoundTable.add(new TableInfo.Index("index_round_table_round", true, Arrays.asList("round"), Arrays.asList("ASC")));
                TableInfo _infoRoundTable = new TableInfo("round_table", _columnsRoundTable, _foreignKeysRoundTable, _indicesRoundTable);
                TableInfo _existingRoundTable = TableInfo.read(connection, "round_table");
                if (!_infoRoundTable.equals(_existingRoundTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "round_table(com.qualera.db.RoundTable).\n Expected:\n" + _infoRoundTable + "\n Found:\n" + _existingRoundTable);
                }
                // challenge_result_table also has a round column, but it is not indexed here, so
                // many result rows can share one round.
                HashMap<String, TableInfo.Column> _columnsChallengeResultTable = new HashMap<>(12);
                _columnsChallengeResultTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsChallengeResultTable.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("round", new TableInfo.Column("round", "INTEGER", true, 0, null, 1));
                _columnsChallengeResultTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("results", new TableInfo.Column("results", "TEXT", false, 0, null, 1));
                _columnsChallengeResultTable.put("total_score", new TableInfo.Column("total_score", "REAL", true, 0, null, 1));
                _columnsChallengeResultTable.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysChallengeResultTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesChallengeResultTable = new HashSet<>(1);
                _indicesChallengeResultTable.add(new TableInfo.Index("index_challenge_result_table_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
                TableInfo _infoChallengeResultTable = new TableInfo("challenge_result_table", _columnsChallengeResultTable, _foreignKeysChallengeResultTable, _indicesChallengeResultTable);
                TableInfo _existingChallengeResultTable = TableInfo.read(connection, "challenge_result_table");
                if (!_infoChallengeResultTable.equals(_existingChallengeResultTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "challenge_result_table(com.qualera.db.ChallengeResultTable).\n Expected:\n" + _infoChallengeResultTable + "\n Found:\n" + _existingChallengeResultTable);
                }
                // Index names differ per table even where the column is the same;
                // lecture_activity_table and lecture_test_table are each checked only for their
                // own material_code index.
                HashMap<String, TableInfo.Column> _columnsLectureActivityTable = new HashMap<>(12);
                _columnsLectureActivityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLectureActivityTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsLectureActivityTable.put("material_code", new TableInfo.Column("material_code", "TEXT", false, 0, null, 1));
                _columnsLectureActivityTable.put("material_type", new TableInfo.Column("material_type", "TEXT", false, 0, null, 1));
                _columnsLectureActivityTable.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("active_time_spent", new TableInfo.Column("active_time_spent", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("state_data", new TableInfo.Column("state_data", "TEXT", false, 0, null, 1));
                _columnsLectureActivityTable.put("completion_level", new TableInfo.Column("completion_level", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
                _columnsLectureActivityTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLectureActivityTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLectureActivityTable = new HashSet<>(1);
                _indicesLectureActivityTable.add(new TableInfo.Index("index_lecture_activity_table_material_code", true, Arrays.asList("material_code"), Arrays.asList("ASC")));
                TableInfo _infoLectureActivityTable = new TableInfo("lecture_activity_table", _columnsLectureActivityTable, _foreignKeysLectureActivityTable, _indicesLectureActivityTable);
                TableInfo _existingLectureActivityTable = TableInfo.read(connection, "lecture_activity_table");
                if (!_infoLectureActivityTable.equals(_existingLectureActivityTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "lecture_activity_table(com.qualera.db.LectureActivityTable).\n Expected:\n" + _infoLectureActivityTable + "\n Found:\n" + _existingLectureActivityTable);
                }
                HashMap<String, TableInfo.Column> _columnsLectureTestTable = new HashMap<>(14);
                _columnsLectureTestTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLectureTestTable.put("material_code", new TableInfo.Column("material_code", "TEXT", false, 0, null, 1));
                _columnsLectureTestTable.put("first_score", new TableInfo.Column("first_score", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("best_score", new TableInfo.Column("best_score", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("best_attempt_number", new TableInfo.Column("best_attempt_number", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("first_result", new TableInfo.Column("first_result", "TEXT", false, 0, null, 1));
                _columnsLectureTestTable.put("best_result", new TableInfo.Column("best_result", "TEXT", false, 0, null, 1));
                _columnsLectureTestTable.put("first_time_spent", new TableInfo.Column("first_time_spent", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("best_time_spent", new TableInfo.Column("best_time_spent", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("best_date", new TableInfo.Column("best_date", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, null, 1));
                _columnsLectureTestTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLectureTestTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLectureTestTable = new HashSet<>(1);
                _indicesLectureTestTable.add(new TableInfo.Index("index_lecture_test_table_material_code", true, Arrays.asList("material_code"), Arrays.asList("ASC")));
                TableInfo _infoLectureTestTable = new TableInfo("lecture_test_table", _columnsLectureTestTable, _foreignKeysLectureTestTable, _indicesLectureTestTable);
                TableInfo _existingLectureTestTable = TableInfo.read(connection, "lecture_test_table");
                if (!_infoLectureTestTable.equals(_existingLectureTestTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "lecture_test_table(com.qualera.db.LectureTestTable).\n Expected:\n" + _infoLectureTestTable + "\n Found:\n" + _existingLectureTestTable);
                }
                // tutor_chat_table has no index, so the schema enforces no uniqueness on its
                // thread_code or material_code values.
                HashMap<String, TableInfo.Column> _columnsTutorChatTable = new HashMap<>(6);
                _columnsTutorChatTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTutorChatTable.put("thread_code", new TableInfo.Column("thread_code", "TEXT", false, 0, null, 1));
                _columnsTutorChatTable.put("material_code", new TableInfo.Column("material_code", "TEXT", false, 0, null, 1));
                _columnsTutorChatTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsTutorChatTable.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
                _columnsTutorChatTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysTutorChatTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesTutorChatTable = new HashSet<>(0);
                TableInfo _infoTutorChatTable = new TableInfo("tutor_chat_table", _columnsTutorChatTable, _foreignKeysTutorChatTable, _indicesTutorChatTable);
                TableInfo _existingTutorChatTable = TableInfo.read(connection, "tutor_chat_table");
                if (!_infoTutorChatTable.equals(_existingTutorChatTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "tutor_chat_table(com.qualera.db.TutorChatTable).\n Expected:\n" + _infoTutorChatTable + "\n Found:\n" + _existingTutorChatTable);
                }
                // Seventeen columns: HashMap(17) rounds up to 32 slots with a threshold of 24, so
                // no resize occurs.
                HashMap<String, TableInfo.Column> _columnsQuestionAttemptTable = new HashMap<>(17);
                _columnsQuestionAttemptTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsQuestionAttemptTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("content_name", new TableInfo.Column("content_name", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("exam_type", new TableInfo.Column("exam_type", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("question_number", new TableInfo.Column("question_number", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("difficulty_level", new TableInfo.Column("difficulty_level", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("first_answer", new TableInfo.Column("first_answer", "TEXT", false, 0, null, 1));
                _columnsQuestionAttemptTable.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("pass_first_attempt", new TableInfo.Column("pass_first_attempt", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("pass_count", new TableInfo.Column("pass_count", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("first_time", new TableInfo.Column("first_time", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
                _columnsQuestionAttemptTable.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysQuestionAttemptTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesQuestionAttemptTable = new HashSet<>(1);
                _indicesQuestionAttemptTable.add(new TableInfo.Index("index_question_attempt_table_code", true, Arrays.asList("code"), Arrays.asList("ASC")));
                TableInfo _infoQuestionAttemptTable = new TableInfo("question_attempt_table", _columnsQuestionAttemptTable, _foreignKeysQuestionAttemptTable, _indicesQuestionAttemptTable);
                TableInfo _existingQuestionAttemptTable = TableInfo.read(connection, "question_attempt_table");
                if (!_infoQuestionAttemptTable.equals(_existingQuestionAttemptTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "question_attempt_table(com.qualera.db.QuestionAttemptTable).\n Expected:\n" + _infoQuestionAttemptTable + "\n Found:\n" + _existingQuestionAttemptTable);
                }
                // live_chat_message_table is the last table checked. message_id is nullable TEXT
                // with no unique index, so the schema does not reject duplicate message ids.
                HashMap<String, TableInfo.Column> _columnsLiveChatMessageTable = new HashMap<>(8);
                _columnsLiveChatMessageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLiveChatMessageTable.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, 1));
                _columnsLiveChatMessageTable.put("thread_code", new TableInfo.Column("thread_code", "TEXT", false, 0, null, 1));
                _columnsLiveChatMessageTable.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
                _columnsLiveChatMessageTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsLiveChatMessageTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsLiveChatMessageTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsLiveChatMessageTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLiveChatMessageTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLiveChatMessageTable = new HashSet<>(0);
                TableInfo _infoLiveChatMessageTable = new TableInfo("live_chat_message_table", _columnsLiveChatMessageTable, _foreignKeysLiveChatMessageTable, _indicesLiveChatMessageTable);
                TableInfo _existingLiveChatMessageTable = TableInfo.read(connection, "live_chat_message_table");
                if (!_infoLiveChatMessageTable.equals(_existingLiveChatMessageTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "live_chat_message_table(com.qualera.db.LiveChatMessageTable).\n Expected:\n" + _infoLiveChatMessageTable + "\n Found:\n" + _existingLiveChatMessageTable);
                }
                // Reached only if all fourteen comparisons pass.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    /**
     * No automatic migrations exist for this database, so the spec map passed in is ignored and
     * every call returns a new empty list.
     */
    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * An empty set: no auto migration spec class has to be supplied, which fits
     * getAutoMigrations() returning none.
     */
    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes it needs. Every list is empty, so no DAO
     * requires a type converter to be registered. The map is built anew on each call.
     */
    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(BookmarkDao.class, Collections.emptyList());
        map.put(NotifyDao.class, Collections.emptyList());
        map.put(ResultDao.class, Collections.emptyList());
        map.put(ScoreDao.class, Collections.emptyList());
        map.put(UsageDao.class, Collections.emptyList());
        map.put(UserDao.class, Collections.emptyList());
        map.put(VADao.class, Collections.emptyList());
        map.put(RoundDao.class, Collections.emptyList());
        map.put(ChallengeResultDao.class, Collections.emptyList());
        map.put(LectureActivityDao.class, Collections.emptyList());
        map.put(LectureTestDao.class, Collections.emptyList());
        map.put(TutorChatDao.class, Collections.emptyList());
        map.put(QuestionAttemptDao.class, Collections.emptyList());
        map.put(LiveChatMessageDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Lazily creates LectureActivityDao_Impl, with the same lock and re-check as the getters
     * above.
     */
    @Override // com.qualera.db.AppDB
    public final LectureActivityDao getLectureActivityDao() {
        LectureActivityDao lectureActivityDao;
        if (this._lectureActivityDao != null) {
            return this._lectureActivityDao;
        }
        synchronized (this) {
            if (this._lectureActivityDao == null) {
                this._lectureActivityDao = new LectureActivityDao_Impl(this);
            }
            lectureActivityDao = this._lectureActivityDao;
        }
        return lectureActivityDao;
    }

    /**
     * Lazily creates LectureTestDao_Impl. The first caller to enter the lock while the field is
     * null builds it, and everyone else reuses it.
     */
    @Override // com.qualera.db.AppDB
    public final LectureTestDao getLectureTestDao() {
        LectureTestDao lectureTestDao;
        if (this._lectureTestDao != null) {
            return this._lectureTestDao;
        }
        synchronized (this) {
            if (this._lectureTestDao == null) {
                this._lectureTestDao = new LectureTestDao_Impl(this);
            }
            lectureTestDao = this._lectureTestDao;
        }
        return lectureTestDao;
    }

    /**
     * Lazily creates TutorChatDao_Impl; after the first call, reads take the unlocked path.
     */
    @Override // com.qualera.db.AppDB
    public final TutorChatDao getTutorChatDao() {
        TutorChatDao tutorChatDao;
        if (this._tutorChatDao != null) {
            return this._tutorChatDao;
        }
        synchronized (this) {
            if (this._tutorChatDao == null) {
                this._tutorChatDao = new TutorChatDao_Impl(this);
            }
            tutorChatDao = this._tutorChatDao;
        }
        return tutorChatDao;
    }

    /**
     * Lazily creates QuestionAttemptDao_Impl using the same double-checked locking on this
     * database instance.
     */
    @Override // com.qualera.db.AppDB
    public final QuestionAttemptDao getQuestionAttemptDao() {
        QuestionAttemptDao questionAttemptDao;
        if (this._questionAttemptDao != null) {
            return this._questionAttemptDao;
        }
        synchronized (this) {
            if (this._questionAttemptDao == null) {
                this._questionAttemptDao = new QuestionAttemptDao_Impl(this);
            }
            questionAttemptDao = this._questionAttemptDao;
        }
        return questionAttemptDao;
    }

    /**
     * Lazily creates RoundDao_Impl; as in the other getters, the local copy is taken inside the
     * lock.
     */
    @Override // com.qualera.db.AppDB
    public final RoundDao getRoundDao() {
        RoundDao roundDao;
        if (this._roundDao != null) {
            return this._roundDao;
        }
        synchronized (this) {
            if (this._roundDao == null) {
                this._roundDao = new RoundDao_Impl(this);
            }
            roundDao = this._roundDao;
        }
        return roundDao;
    }

    /**
     * Like the other getters, this never clears its field, so the cached ScoreDao lives as long as
     * this database object.
     */
    @Override // com.qualera.db.AppDB
    public final ScoreDao getScoreDao() {
        ScoreDao scoreDao;
        if (this._scoreDao != null) {
            return this._scoreDao;
        }
        synchronized (this) {
            if (this._scoreDao == null) {
                this._scoreDao = new ScoreDao_Impl(this);
            }
            scoreDao = this._scoreDao;
        }
        return scoreDao;
    }
}
