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

import unnamed.b51;
import unnamed.b52;
import unnamed.bm1;
import unnamed.c91;
import unnamed.cn1;
import unnamed.d51;
import unnamed.eu0;
import unnamed.gm1;
import unnamed.jn1;
import unnamed.me2;
import unnamed.mp0;
import unnamed.oy;
import unnamed.r02;
import unnamed.s3;
import unnamed.t02;
import unnamed.u02;
import unnamed.un2;
import unnamed.vx1;

public final class AppDB_Impl extends AppDB {
    /**
     * The DAO fields are volatile because the getters read them outside the lock. Without
     * volatile, another thread could see a non-null reference before the object's construction is
     * visible to it.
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

    @Override // com.qualera.db.AppDB
    public final ChallengeResultDao getChallengeResultDao() {
        ChallengeResultDao challengeResultDao;
        if (this._challengeResultDao != null) {
            return this._challengeResultDao;
        }
        synchronized (this) {
            if (this._challengeResultDao == null) {
                this._challengeResultDao = new ChallengeResultDao_Impl(this);
            }
            // The value is copied while the lock is still held, so the return does not need
            // another volatile read.
            challengeResultDao = this._challengeResultDao;
        }
        return challengeResultDao;
    }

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

    @Override // unnamed.bm1
    public final mp0 c() {
        // The fourteen table names passed here must be the same set that a() creates and b()
        // drops. A table left out of this list is missing from what is passed on, even though it
        // exists.
        return new mp0(this, new HashMap(0), new HashMap(0), "bookmark_table", "notify_table", "result_table", "score_table", "usage_table", "user_table", "va_table", "round_table", "challenge_result_table", "lecture_activity_table", "lecture_test_table", "tutor_chat_table", "question_attempt_table", "live_chat_message_table");
    }

    @Override // unnamed.bm1
    public final gm1 d() {
        // The hash strings, the number and the body of a() and j() have to change together. If the
        // CREATE statements change without the expected schema in j(), the check fails on every
        // fresh database.
        return new gm1(22, "e2c68a6fa0cbe16c53378ac7d0dcb0d0", "d1f69ca886296103ec55b3eb2539ea30") { // from class: com.qualera.db.AppDB_Impl.1
            @Override // unnamed.gm1
            public final void a(cn1 connection) {
                // IF NOT EXISTS on every table and index makes a() harmless if part of the schema
                // is already present.
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `bookmark_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `content_name` TEXT, `exam_type` TEXT, `subject` TEXT, `season` TEXT, `question_id` TEXT, `question_no` TEXT, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_table_hash` ON `bookmark_table` (`hash`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `notify_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `title` TEXT, `category` TEXT, `body` TEXT, `action` TEXT, `read` INTEGER NOT NULL, `deadline_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `result_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_name` TEXT, `exam_type` TEXT, `total_score` REAL NOT NULL, `total_time_spent` INTEGER NOT NULL, `time_provided` INTEGER NOT NULL, `total_mark` REAL NOT NULL, `total_attempted` INTEGER NOT NULL, `exam_mode` TEXT, `subjects` TEXT, `scores` TEXT, `marks` TEXT, `time_spents` TEXT, `number_questions` TEXT, `data` TEXT, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `score_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `subject` TEXT, `score` REAL NOT NULL, `percent` REAL NOT NULL, `time` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `usage_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `count` INTEGER NOT NULL, `last_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_usage_table_key` ON `usage_table` (`key`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `username` TEXT, `name` TEXT, `phone` TEXT, `country` TEXT, `state` TEXT, `email` TEXT, `photo` TEXT, `regno` TEXT, `subject_combo` TEXT, `school` TEXT, `updated` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `va_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `sent` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `round_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_id` INTEGER NOT NULL, `round` INTEGER NOT NULL, `total_score` REAL NOT NULL, `total_time_spent` INTEGER NOT NULL, `total_mark` REAL NOT NULL, `subjects` TEXT, `started` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL, `submit_date` INTEGER NOT NULL, `posted` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_round_table_round` ON `round_table` (`round`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `challenge_result_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `round` INTEGER NOT NULL, `name` TEXT, `username` TEXT, `platform` TEXT, `country` TEXT, `state` TEXT, `school` TEXT, `results` TEXT, `total_score` REAL NOT NULL, `total_time` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_result_table_hash` ON `challenge_result_table` (`hash`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `lecture_activity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject` TEXT, `material_code` TEXT, `material_type` TEXT, `time_spent` INTEGER NOT NULL, `active_time_spent` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `state_data` TEXT, `completion_level` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_lecture_activity_table_material_code` ON `lecture_activity_table` (`material_code`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `lecture_test_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_code` TEXT, `first_score` INTEGER NOT NULL, `best_score` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `best_attempt_number` INTEGER NOT NULL, `first_result` TEXT, `best_result` TEXT, `first_time_spent` INTEGER NOT NULL, `best_time_spent` INTEGER NOT NULL, `first_date` INTEGER NOT NULL, `best_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_lecture_test_table_material_code` ON `lecture_test_table` (`material_code`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `tutor_chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_code` TEXT, `material_code` TEXT, `data` TEXT, `role` TEXT, `entry_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `question_attempt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `content_name` TEXT, `exam_type` TEXT, `subject` TEXT, `season` TEXT, `question_number` TEXT, `topic` TEXT, `difficulty_level` INTEGER NOT NULL, `first_answer` TEXT, `attempt_count` INTEGER NOT NULL, `pass_first_attempt` INTEGER NOT NULL, `pass_count` INTEGER NOT NULL, `first_time` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `entry_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
                un2.c(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_question_attempt_table_code` ON `question_attempt_table` (`code`)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS `live_chat_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `thread_code` TEXT, `role` TEXT, `status` TEXT, `data` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
                un2.c(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity string must stay equal to the first hash passed at construction.
                // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row, so
                // reopening overwrites that row instead of adding another.
                un2.c(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2c68a6fa0cbe16c53378ac7d0dcb0d0')");
            }

            @Override // unnamed.gm1
            public final void b(cn1 connection) {
                un2.c(connection, "DROP TABLE IF EXISTS `bookmark_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `notify_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `result_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `score_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `usage_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `user_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `va_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `round_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `challenge_result_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `lecture_activity_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `lecture_test_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `tutor_chat_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `question_attempt_table`");
                un2.c(connection, "DROP TABLE IF EXISTS `live_chat_message_table`");
            }

            @Override // unnamed.gm1
            public final void f(cn1 connection) {
            }

            @Override // unnamed.gm1
            public final void g(cn1 connection) {
                bm1 database = AppDB_Impl.this;
                mp0 invalidationTracker = database.h();
                b52 stepEmitter = invalidationTracker.c;
                boolean queryOnly;
                // The statement is handed to oy.v on both the normal and the throwing path. On the
                // throwing path it also gets the throwable, and the throwable is rethrown
                // unchanged.
                jn1 statement = connection.B("PRAGMA query_only");
                Throwable th = null;
                try {
                    statement.A();
                    queryOnly = statement.p();
                } catch (Throwable t) {
                    th = t;
                    throw t;
                } finally {
                    oy.v(statement, th);
                }
                if (!queryOnly) {
                    un2.c(connection, "PRAGMA temp_store = MEMORY");
                    un2.c(connection, "PRAGMA recursive_triggers = 1");
                    // Dropping the log table first means each open starts with an empty
                    // modification log, even if an earlier session left one behind.
                    un2.c(connection, "DROP TABLE IF EXISTS room_table_modification_log");
                    // The same CREATE text is used on both branches; the else branch runs it
                    // through vx1.O with "TEMP" and "" first.
                    if (stepEmitter.a) {
                        un2.c(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                    } else {
                        un2.c(connection, vx1.O("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
                    }
                    c91 lockHolder = (c91) stepEmitter.h;
                    ReentrantLock lock = lockHolder.a;
                    // The flag is set only while holding the lock. The unlock sits in finally, so
                    // a failure cannot leave the lock held for later callers.
                    lock.lock();
                    try {
                        lockHolder.d = true;
                    } finally {
                        lock.unlock();
                    }
                }
                // Reading and binding happen under invalidationTracker.k, so two connections
                // opening at once do not both act on the same service connection.
                synchronized (invalidationTracker.k) {
                    d51 serviceConnection = invalidationTracker.j;
                    if (serviceConnection != null) {
                        Intent intent = invalidationTracker.i;
                        // Once a service connection is present, the intent is required. A null
                        // intent stops the open with IllegalStateException instead of binding with
                        // nothing.
                        if (intent == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        // compareAndSet(true, false) lets only the first open that sees true do
                        // the bind. Every later open finds false and skips it, so bindService and
                        // tracker.a run at most once per true-to-false change.
                        if (serviceConnection.e.compareAndSet(true, false)) {
                            // The flag 1 is Context.BIND_AUTO_CREATE, which starts the bound
                            // service if it is not already running.
                            serviceConnection.c.bindService(intent, serviceConnection.k, 1);
                            mp0 tracker = serviceConnection.b;
                            b51 observer = serviceConnection.i;
                            tracker.a(observer);
                        }
                    }
                }
            }

            @Override // unnamed.gm1
            public final void h(cn1 connection) {
            }

            @Override // unnamed.gm1
            public final void i(cn1 connection) {
                // All trigger names are read into the list first and the DROPs run only after the
                // SELECT statement is finished. This avoids changing sqlite_master while it is
                // still being read.
                eu0 triggerNames = new eu0(10);
                jn1 statement = connection.B("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                Throwable th = null;
                try {
                    while (statement.A()) {
                        triggerNames.add(statement.w(0));
                    }
                } catch (Throwable t) {
                    th = t;
                    throw t;
                } finally {
                    oy.v(statement, th);
                }
                ListIterator listIterator = me2.e(triggerNames).listIterator(0);
                while (true) {
                    if (listIterator.hasNext()) {
                        String triggerName = (String) listIterator.next();
                        // Only triggers whose names start with "room_fts_content_sync_" are
                        // dropped; every other trigger stays. With no triggers the list is empty
                        // and the loop returns at once.
                        if (vx1.P(triggerName, "room_fts_content_sync_")) {
                            // The name comes from sqlite_master and is added unquoted. IF EXISTS
                            // keeps a trigger that was already removed from failing the drop.
                            un2.c(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
                        }
                    } else {
                        return;
                    }
                }
            }

            // Each table is compared in turn against what the connection actually holds, and the
            // first difference is returned with false. A later mismatch is not reported until the
            // earlier one is gone, so the order of these blocks decides which table shows up in
            // the error.
            @Override // unnamed.gm1
            public final s3 j(cn1 connection) {
                // The capacity equals the column count. Every column here must mirror the CREATE
                // statement in a(): same name, type and NOT NULL setting.
                HashMap<String, r02> _columnsBookmarkTable = new HashMap<>(9);
                // "id" is the only column built with 1 as its first argument, which matches it
                // being the single PRIMARY KEY column in the CREATE statement.
                _columnsBookmarkTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsBookmarkTable.put("hash", new r02(0, 1, "hash", "TEXT", null, false));
                _columnsBookmarkTable.put("content_name", new r02(0, 1, "content_name", "TEXT", null, false));
                _columnsBookmarkTable.put("exam_type", new r02(0, 1, "exam_type", "TEXT", null, false));
                _columnsBookmarkTable.put("subject", new r02(0, 1, "subject", "TEXT", null, false));
                _columnsBookmarkTable.put("season", new r02(0, 1, "season", "TEXT", null, false));
                _columnsBookmarkTable.put("question_id", new r02(0, 1, "question_id", "TEXT", null, false));
                _columnsBookmarkTable.put("question_no", new r02(0, 1, "question_no", "TEXT", null, false));
                _columnsBookmarkTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysBookmarkTable = new HashSet(0);
                HashSet<t02> _indicesBookmarkTable = new HashSet<>(1);
                // This unique index is on a nullable column. SQLite treats NULLs as distinct in
                // unique indexes, so many rows with a null hash can coexist while two equal
                // non-null hashes conflict.
                _indicesBookmarkTable.add(new t02("index_bookmark_table_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
                u02 _infoBookmarkTable = new u02("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
                u02 _existingBookmarkTable = u02.a(connection, "bookmark_table");
                // u02.a reads the live table. The equals check covers columns, foreign keys and
                // indices together, so an index that is missing or renamed fails the check just
                // like a column change would.
                if (!_infoBookmarkTable.equals(_existingBookmarkTable)) {
                    // The message names the table, then lists the expected shape followed by the
                    // found one. This text is the only detail given when the schema check fails.
                    return new s3("bookmark_table(com.qualera.db.BookmarkTable).\n Expected:\n" + _infoBookmarkTable + "\n Found:\n" + _existingBookmarkTable, false);
                }
                HashMap<String, r02> _columnsNotifyTable = new HashMap<>(9);
                _columnsNotifyTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsNotifyTable.put("hash", new r02(0, 1, "hash", "TEXT", null, false));
                _columnsNotifyTable.put("title", new r02(0, 1, "title", "TEXT", null, false));
                _columnsNotifyTable.put("category", new r02(0, 1, "category", "TEXT", null, false));
                _columnsNotifyTable.put("body", new r02(0, 1, "body", "TEXT", null, false));
                _columnsNotifyTable.put("action", new r02(0, 1, "action", "TEXT", null, false));
                _columnsNotifyTable.put("read", new r02(0, 1, "read", "INTEGER", null, true));
                _columnsNotifyTable.put("deadline_date", new r02(0, 1, "deadline_date", "INTEGER", null, true));
                _columnsNotifyTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysNotifyTable = new HashSet(0);
                HashSet<t02> _indicesNotifyTable = new HashSet<>(0);
                u02 _infoNotifyTable = new u02("notify_table", _columnsNotifyTable, _foreignKeysNotifyTable, _indicesNotifyTable);
                u02 _existingNotifyTable = u02.a(connection, "notify_table");
                if (!_infoNotifyTable.equals(_existingNotifyTable)) {
                    return new s3("notify_table(com.qualera.db.NotifyTable).\n Expected:\n" + _infoNotifyTable + "\n Found:\n" + _existingNotifyTable, false);
                }
                HashMap<String, r02> _columnsResultTable = new HashMap<>(16);
                _columnsResultTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsResultTable.put("content_name", new r02(0, 1, "content_name", "TEXT", null, false));
                _columnsResultTable.put("exam_type", new r02(0, 1, "exam_type", "TEXT", null, false));
                _columnsResultTable.put("total_score", new r02(0, 1, "total_score", "REAL", null, true));
                _columnsResultTable.put("total_time_spent", new r02(0, 1, "total_time_spent", "INTEGER", null, true));
                _columnsResultTable.put("time_provided", new r02(0, 1, "time_provided", "INTEGER", null, true));
                _columnsResultTable.put("total_mark", new r02(0, 1, "total_mark", "REAL", null, true));
                _columnsResultTable.put("total_attempted", new r02(0, 1, "total_attempted", "INTEGER", null, true));
                _columnsResultTable.put("exam_mode", new r02(0, 1, "exam_mode", "TEXT", null, false));
                _columnsResultTable.put("subjects", new r02(0, 1, "subjects", "TEXT", null, false));
                _columnsResultTable.put("scores", new r02(0, 1, "scores", "TEXT", null, false));
                _columnsResultTable.put("marks", new r02(0, 1, "marks", "TEXT", null, false));
                _columnsResultTable.put("time_spents", new r02(0, 1, "time_spents", "TEXT", null, false));
                _columnsResultTable.put("number_questions", new r02(0, 1, "number_questions", "TEXT", null, false));
                _columnsResultTable.put("data", new r02(0, 1, "data", "TEXT", null, false));
                _columnsResultTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysResultTable = new HashSet(0);
                HashSet<t02> _indicesResultTable = new HashSet<>(0);
                u02 _infoResultTable = new u02("result_table", _columnsResultTable, _foreignKeysResultTable, _indicesResultTable);
                u02 _existingResultTable = u02.a(connection, "result_table");
                if (!_infoResultTable.equals(_existingResultTable)) {
                    return new s3("result_table(com.qualera.db.ResultTable).\n Expected:\n" + _infoResultTable + "\n Found:\n" + _existingResultTable, false);
                }
                HashMap<String, r02> _columnsScoreTable = new HashMap<>(7);
                _columnsScoreTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsScoreTable.put("tag", new r02(0, 1, "tag", "TEXT", null, false));
                _columnsScoreTable.put("subject", new r02(0, 1, "subject", "TEXT", null, false));
                _columnsScoreTable.put("score", new r02(0, 1, "score", "REAL", null, true));
                _columnsScoreTable.put("percent", new r02(0, 1, "percent", "REAL", null, true));
                _columnsScoreTable.put("time", new r02(0, 1, "time", "INTEGER", null, true));
                _columnsScoreTable.put("update_date", new r02(0, 1, "update_date", "INTEGER", null, true));
                HashSet _foreignKeysScoreTable = new HashSet(0);
                HashSet<t02> _indicesScoreTable = new HashSet<>(0);
                u02 _infoScoreTable = new u02("score_table", _columnsScoreTable, _foreignKeysScoreTable, _indicesScoreTable);
                u02 _existingScoreTable = u02.a(connection, "score_table");
                if (!_infoScoreTable.equals(_existingScoreTable)) {
                    return new s3("score_table(com.qualera.db.ScoreTable).\n Expected:\n" + _infoScoreTable + "\n Found:\n" + _existingScoreTable, false);
                }
                HashMap<String, r02> _columnsUsageTable = new HashMap<>(4);
                _columnsUsageTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsUsageTable.put("key", new r02(0, 1, "key", "TEXT", null, false));
                _columnsUsageTable.put("count", new r02(0, 1, "count", "INTEGER", null, true));
                _columnsUsageTable.put("last_date", new r02(0, 1, "last_date", "INTEGER", null, true));
                HashSet _foreignKeysUsageTable = new HashSet(0);
                HashSet<t02> _indicesUsageTable = new HashSet<>(1);
                // The key column is nullable but unique, so each non-null key can exist in only
                // one row.
                _indicesUsageTable.add(new t02("index_usage_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
                u02 _infoUsageTable = new u02("usage_table", _columnsUsageTable, _foreignKeysUsageTable, _indicesUsageTable);
                u02 _existingUsageTable = u02.a(connection, "usage_table");
                if (!_infoUsageTable.equals(_existingUsageTable)) {
                    return new s3("usage_table(com.qualera.db.UsageTable).\n Expected:\n" + _infoUsageTable + "\n Found:\n" + _existingUsageTable, false);
                }
                HashMap<String, r02> _columnsUserTable = new HashMap<>(14);
                _columnsUserTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsUserTable.put("hash", new r02(0, 1, "hash", "TEXT", null, false));
                _columnsUserTable.put("username", new r02(0, 1, "username", "TEXT", null, false));
                _columnsUserTable.put("name", new r02(0, 1, "name", "TEXT", null, false));
                _columnsUserTable.put("phone", new r02(0, 1, "phone", "TEXT", null, false));
                _columnsUserTable.put("country", new r02(0, 1, "country", "TEXT", null, false));
                _columnsUserTable.put("state", new r02(0, 1, "state", "TEXT", null, false));
                _columnsUserTable.put("email", new r02(0, 1, "email", "TEXT", null, false));
                _columnsUserTable.put("photo", new r02(0, 1, "photo", "TEXT", null, false));
                _columnsUserTable.put("regno", new r02(0, 1, "regno", "TEXT", null, false));
                _columnsUserTable.put("subject_combo", new r02(0, 1, "subject_combo", "TEXT", null, false));
                _columnsUserTable.put("school", new r02(0, 1, "school", "TEXT", null, false));
                _columnsUserTable.put("updated", new r02(0, 1, "updated", "INTEGER", null, true));
                _columnsUserTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysUserTable = new HashSet(0);
                HashSet<t02> _indicesUserTable = new HashSet<>(0);
                u02 _infoUserTable = new u02("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
                u02 _existingUserTable = u02.a(connection, "user_table");
                if (!_infoUserTable.equals(_existingUserTable)) {
                    return new s3("user_table(com.qualera.db.UserTable).\n Expected:\n" + _infoUserTable + "\n Found:\n" + _existingUserTable, false);
                }
                HashMap<String, r02> _columnsVATable = new HashMap<>(4);
                _columnsVATable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsVATable.put("message", new r02(0, 1, "message", "TEXT", null, false));
                _columnsVATable.put("sent", new r02(0, 1, "sent", "INTEGER", null, true));
                _columnsVATable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysVATable = new HashSet(0);
                HashSet<t02> _indicesVATable = new HashSet<>(0);
                u02 _infoVATable = new u02("va_table", _columnsVATable, _foreignKeysVATable, _indicesVATable);
                u02 _existingVATable = u02.a(connection, "va_table");
                if (!_infoVATable.equals(_existingVATable)) {
                    return new s3("va_table(com.qualera.db.VATable).\n Expected:\n" + _infoVATable + "\n Found:\n" + _existingVATable, false);
                }
                HashMap<String, r02> _columnsRoundTable = new HashMap<>(11);
                _columnsRoundTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsRoundTable.put("result_id", new r02(0, 1, "result_id", "INTEGER", null, true));
                _columnsRoundTable.put("round", new r02(0, 1, "round", "INTEGER", null, true));
                _columnsRoundTable.put("total_score", new r02(0, 1, "total_score", "REAL", null, true));
                _columnsRoundTable.put("total_time_spent", new r02(0, 1, "total_time_spent", "INTEGER", null, true));
                _columnsRoundTable.put("total_mark", new r02(0, 1, "total_mark", "REAL", null, true));
                _columnsRoundTable.put("subjects", new r02(0, 1, "subjects", "TEXT", null, false));
                _columnsRoundTable.put("started", new r02(0, 1, "started", "INTEGER", null, true));
                _columnsRoundTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                _columnsRoundTable.put("submit_date", new r02(0, 1, "submit_date", "INTEGER", null, true));
                _columnsRoundTable.put("posted", new r02(0, 1, "posted", "INTEGER", null, true));
                HashSet _foreignKeysRoundTable = new HashSet(0);
                HashSet<t02> _indicesRoundTable = new HashSet<>(1);
                // The unique index on round allows one row per round value in round_table. A
                // second insert with the same round conflicts, whatever its result_id.
                _indicesRoundTable.add(new t02("index_round_table_round", true, Arrays.asList("round"), Arrays.asList("ASC")));
                u02 _infoRoundTable = new u02("round_table", _columnsRoundTable, _foreignKeysRoundTable, _indicesRoundTable);
                u02 _existingRoundTable = u02.a(connection, "round_table");
                if (!_infoRoundTable.equals(_existingRoundTable)) {
                    return new s3("round_table(com.qualera.db.RoundTable).\n Expected:\n" + _infoRoundTable + "\n Found:\n" + _existingRoundTable, false);
                }
                HashMap<String, r02> _columnsChallengeResultTable = new HashMap<>(12);
                _columnsChallengeResultTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsChallengeResultTable.put("hash", new r02(0, 1, "hash", "TEXT", null, false));
                _columnsChallengeResultTable.put("round", new r02(0, 1, "round", "INTEGER", null, true));
                _columnsChallengeResultTable.put("name", new r02(0, 1, "name", "TEXT", null, false));
                _columnsChallengeResultTable.put("username", new r02(0, 1, "username", "TEXT", null, false));
                _columnsChallengeResultTable.put("platform", new r02(0, 1, "platform", "TEXT", null, false));
                _columnsChallengeResultTable.put("country", new r02(0, 1, "country", "TEXT", null, false));
                _columnsChallengeResultTable.put("state", new r02(0, 1, "state", "TEXT", null, false));
                _columnsChallengeResultTable.put("school", new r02(0, 1, "school", "TEXT", null, false));
                _columnsChallengeResultTable.put("results", new r02(0, 1, "results", "TEXT", null, false));
                _columnsChallengeResultTable.put("total_score", new r02(0, 1, "total_score", "REAL", null, true));
                _columnsChallengeResultTable.put("total_time", new r02(0, 1, "total_time", "INTEGER", null, true));
                HashSet _foreignKeysChallengeResultTable = new HashSet(0);
                HashSet<t02> _indicesChallengeResultTable = new HashSet<>(1);
                // The hash must be unique among non-null values, the same rule bookmark_table
                // uses.
                _indicesChallengeResultTable.add(new t02("index_challenge_result_table_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
                u02 _infoChallengeResultTable = new u02("challenge_result_table", _columnsChallengeResultTable, _foreignKeysChallengeResultTable, _indicesChallengeResultTable);
                u02 _existingChallengeResultTable = u02.a(connection, "challenge_result_table");
                if (!_infoChallengeResultTable.equals(_existingChallengeResultTable)) {
                    return new s3("challenge_result_table(com.qualera.db.ChallengeResultTable).\n Expected:\n" + _infoChallengeResultTable + "\n Found:\n" + _existingChallengeResultTable, false);
                }
                HashMap<String, r02> _columnsLectureActivityTable = new HashMap<>(12);
                _columnsLectureActivityTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsLectureActivityTable.put("subject", new r02(0, 1, "subject", "TEXT", null, false));
                _columnsLectureActivityTable.put("material_code", new r02(0, 1, "material_code", "TEXT", null, false));
                _columnsLectureActivityTable.put("material_type", new r02(0, 1, "material_type", "TEXT", null, false));
                _columnsLectureActivityTable.put("time_spent", new r02(0, 1, "time_spent", "INTEGER", null, true));
                _columnsLectureActivityTable.put("active_time_spent", new r02(0, 1, "active_time_spent", "INTEGER", null, true));
                _columnsLectureActivityTable.put("attempt_count", new r02(0, 1, "attempt_count", "INTEGER", null, true));
                _columnsLectureActivityTable.put("view_count", new r02(0, 1, "view_count", "INTEGER", null, true));
                _columnsLectureActivityTable.put("state_data", new r02(0, 1, "state_data", "TEXT", null, false));
                _columnsLectureActivityTable.put("completion_level", new r02(0, 1, "completion_level", "INTEGER", null, true));
                _columnsLectureActivityTable.put("update_date", new r02(0, 1, "update_date", "INTEGER", null, true));
                _columnsLectureActivityTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysLectureActivityTable = new HashSet(0);
                HashSet<t02> _indicesLectureActivityTable = new HashSet<>(1);
                // This allows one activity row per non-null material_code.
                _indicesLectureActivityTable.add(new t02("index_lecture_activity_table_material_code", true, Arrays.asList("material_code"), Arrays.asList("ASC")));
                u02 _infoLectureActivityTable = new u02("lecture_activity_table", _columnsLectureActivityTable, _foreignKeysLectureActivityTable, _indicesLectureActivityTable);
                u02 _existingLectureActivityTable = u02.a(connection, "lecture_activity_table");
                if (!_infoLectureActivityTable.equals(_existingLectureActivityTable)) {
                    return new s3("lecture_activity_table(com.qualera.db.LectureActivityTable).\n Expected:\n" + _infoLectureActivityTable + "\n Found:\n" + _existingLectureActivityTable, false);
                }
                HashMap<String, r02> _columnsLectureTestTable = new HashMap<>(14);
                _columnsLectureTestTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsLectureTestTable.put("material_code", new r02(0, 1, "material_code", "TEXT", null, false));
                _columnsLectureTestTable.put("first_score", new r02(0, 1, "first_score", "INTEGER", null, true));
                _columnsLectureTestTable.put("best_score", new r02(0, 1, "best_score", "INTEGER", null, true));
                _columnsLectureTestTable.put("attempt_count", new r02(0, 1, "attempt_count", "INTEGER", null, true));
                _columnsLectureTestTable.put("best_attempt_number", new r02(0, 1, "best_attempt_number", "INTEGER", null, true));
                _columnsLectureTestTable.put("first_result", new r02(0, 1, "first_result", "TEXT", null, false));
                _columnsLectureTestTable.put("best_result", new r02(0, 1, "best_result", "TEXT", null, false));
                _columnsLectureTestTable.put("first_time_spent", new r02(0, 1, "first_time_spent", "INTEGER", null, true));
                _columnsLectureTestTable.put("best_time_spent", new r02(0, 1, "best_time_spent", "INTEGER", null, true));
                _columnsLectureTestTable.put("first_date", new r02(0, 1, "first_date", "INTEGER", null, true));
                _columnsLectureTestTable.put("best_date", new r02(0, 1, "best_date", "INTEGER", null, true));
                _columnsLectureTestTable.put("last_date", new r02(0, 1, "last_date", "INTEGER", null, true));
                _columnsLectureTestTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysLectureTestTable = new HashSet(0);
                HashSet<t02> _indicesLectureTestTable = new HashSet<>(1);
                // This allows one test row per non-null material_code. The matching tutor chat
                // rows share material_code but have no such index, so they can repeat.
                _indicesLectureTestTable.add(new t02("index_lecture_test_table_material_code", true, Arrays.asList("material_code"), Arrays.asList("ASC")));
                u02 _infoLectureTestTable = new u02("lecture_test_table", _columnsLectureTestTable, _foreignKeysLectureTestTable, _indicesLectureTestTable);
                u02 _existingLectureTestTable = u02.a(connection, "lecture_test_table");
                if (!_infoLectureTestTable.equals(_existingLectureTestTable)) {
                    return new s3("lecture_test_table(com.qualera.db.LectureTestTable).\n Expected:\n" + _infoLectureTestTable + "\n Found:\n" + _existingLectureTestTable, false);
                }
                HashMap<String, r02> _columnsTutorChatTable = new HashMap<>(6);
                _columnsTutorChatTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsTutorChatTable.put("thread_code", new r02(0, 1, "thread_code", "TEXT", null, false));
                _columnsTutorChatTable.put("material_code", new r02(0, 1, "material_code", "TEXT", null, false));
                _columnsTutorChatTable.put("data", new r02(0, 1, "data", "TEXT", null, false));
                _columnsTutorChatTable.put("role", new r02(0, 1, "role", "TEXT", null, false));
                _columnsTutorChatTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                HashSet _foreignKeysTutorChatTable = new HashSet(0);
                HashSet<t02> _indicesTutorChatTable = new HashSet<>(0);
                u02 _infoTutorChatTable = new u02("tutor_chat_table", _columnsTutorChatTable, _foreignKeysTutorChatTable, _indicesTutorChatTable);
                u02 _existingTutorChatTable = u02.a(connection, "tutor_chat_table");
                if (!_infoTutorChatTable.equals(_existingTutorChatTable)) {
                    return new s3("tutor_chat_table(com.qualera.db.TutorChatTable).\n Expected:\n" + _infoTutorChatTable + "\n Found:\n" + _existingTutorChatTable, false);
                }
                HashMap<String, r02> _columnsQuestionAttemptTable = new HashMap<>(17);
                _columnsQuestionAttemptTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("code", new r02(0, 1, "code", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("content_name", new r02(0, 1, "content_name", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("exam_type", new r02(0, 1, "exam_type", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("subject", new r02(0, 1, "subject", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("season", new r02(0, 1, "season", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("question_number", new r02(0, 1, "question_number", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("topic", new r02(0, 1, "topic", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("difficulty_level", new r02(0, 1, "difficulty_level", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("first_answer", new r02(0, 1, "first_answer", "TEXT", null, false));
                _columnsQuestionAttemptTable.put("attempt_count", new r02(0, 1, "attempt_count", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("pass_first_attempt", new r02(0, 1, "pass_first_attempt", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("pass_count", new r02(0, 1, "pass_count", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("first_time", new r02(0, 1, "first_time", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("total_time", new r02(0, 1, "total_time", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("entry_date", new r02(0, 1, "entry_date", "INTEGER", null, true));
                _columnsQuestionAttemptTable.put("update_date", new r02(0, 1, "update_date", "INTEGER", null, true));
                HashSet _foreignKeysQuestionAttemptTable = new HashSet(0);
                HashSet<t02> _indicesQuestionAttemptTable = new HashSet<>(1);
                // This allows one attempt row per non-null code.
                _indicesQuestionAttemptTable.add(new t02("index_question_attempt_table_code", true, Arrays.asList("code"), Arrays.asList("ASC")));
                u02 _infoQuestionAttemptTable = new u02("question_attempt_table", _columnsQuestionAttemptTable, _foreignKeysQuestionAttemptTable, _indicesQuestionAttemptTable);
                u02 _existingQuestionAttemptTable = u02.a(connection, "question_attempt_table");
                if (!_infoQuestionAttemptTable.equals(_existingQuestionAttemptTable)) {
                    return new s3("question_attempt_table(com.qualera.db.QuestionAttemptTable).\n Expected:\n" + _infoQuestionAttemptTable + "\n Found:\n" + _existingQuestionAttemptTable, false);
                }
                HashMap<String, r02> _columnsLiveChatMessageTable = new HashMap<>(8);
                _columnsLiveChatMessageTable.put("id", new r02(1, 1, "id", "INTEGER", null, true));
                _columnsLiveChatMessageTable.put("message_id", new r02(0, 1, "message_id", "TEXT", null, false));
                _columnsLiveChatMessageTable.put("thread_code", new r02(0, 1, "thread_code", "TEXT", null, false));
                _columnsLiveChatMessageTable.put("role", new r02(0, 1, "role", "TEXT", null, false));
                _columnsLiveChatMessageTable.put("status", new r02(0, 1, "status", "TEXT", null, false));
                _columnsLiveChatMessageTable.put("data", new r02(0, 1, "data", "TEXT", null, false));
                _columnsLiveChatMessageTable.put("created_at", new r02(0, 1, "created_at", "INTEGER", null, true));
                _columnsLiveChatMessageTable.put("updated_at", new r02(0, 1, "updated_at", "INTEGER", null, true));
                HashSet _foreignKeysLiveChatMessageTable = new HashSet(0);
                HashSet<t02> _indicesLiveChatMessageTable = new HashSet<>(0);
                u02 _infoLiveChatMessageTable = new u02("live_chat_message_table", _columnsLiveChatMessageTable, _foreignKeysLiveChatMessageTable, _indicesLiveChatMessageTable);
                u02 _existingLiveChatMessageTable = u02.a(connection, "live_chat_message_table");
                if (!_infoLiveChatMessageTable.equals(_existingLiveChatMessageTable)) {
                    return new s3("live_chat_message_table(com.qualera.db.LiveChatMessageTable).\n Expected:\n" + _infoLiveChatMessageTable + "\n Found:\n" + _existingLiveChatMessageTable, false);
                }
                // This is reached only when all fourteen tables match.
                return new s3(null, true);
            }
        };
    }

    @Override // unnamed.bm1
    public final List e(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are supplied; the returned list is always new and empty.
        return new ArrayList();
    }

    @Override // unnamed.bm1
    public final Set j() {
        // This always returns a new empty set.
        return new HashSet();
    }

    @Override // unnamed.bm1
    public final Map k() {
        // Every DAO interface is listed, each with an empty list. A new DAO needs its own entry
        // here next to its getter.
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
