package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A Connection over an open database: a query statement steps through its rows, any other
 * statement runs once on its first step.
 */
public final class ConnectionWrapper implements Connection {
    public final DatabaseConnection connection;

    public ConnectionWrapper(DatabaseConnection connection) {
        this.connection = connection;
    }

    @Override
    public SqlStatement prepare(String sql) {
        return new Statement(connection.database, sql);
    }

    @Override
    public void close() {
        connection.database.close();
    }

    static final class Statement implements SqlStatement {
        final SQLiteDatabase database;
        final String sql;
        final boolean query;
        final ArrayList<Object> bindings = new ArrayList<>();
        Cursor cursor;
        boolean done;

        Statement(SQLiteDatabase database, String sql) {
            this.database = database;
            this.sql = sql;
            String head = sql.trim().toUpperCase(Locale.ROOT);
            // The check looks only at the leading keyword: for example, "  select 1" trims and
            // upper-cases to "SELECT 1" and counts as a query.
            this.query = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
        }

        void bind(int index, Object value) {
            // Indexes are 1-based, as in SQLite. Binding index 3 into an empty list first pads it
            // to three nulls, then sets position 2.
            while (bindings.size() < index) {
                bindings.add(null);
            }
            bindings.set(index - 1, value);
        }

        @Override
        public boolean step() {
            if (!query) {
                if (!done) {
                    // A non-query statement runs on its first step only and reports no row. done
                    // blocks it from running again until reset.
                    database.execSQL(sql, bindings.toArray());
                    done = true;
                }
                return false;
            }
            if (cursor == null) {
                // The query runs on the first step with the bindings as they are at that moment.
                // Binding afterwards does not affect the open cursor until reset.
                cursor = new FrameworkSQLiteDatabase(database).query(new SimpleSQLiteQuery(sql, bindings.toArray()));
            }
            return cursor.moveToNext();
        }

        @Override
        public int getColumnCount() {
            // Zero before a query's first step, and always zero for a non-query statement, because
            // no cursor is ever made for it.
            return cursor == null ? 0 : cursor.getColumnCount();
        }

        @Override
        public void reset() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            // Clearing done lets a non-query statement run again on its next step. The bindings
            // are kept.
            done = false;
        }

        @Override
        public void bindLong(int i, long j) {
            bind(i, j);
        }

        @Override
        public void bindText(int i, String str) {
            bind(i, str);
        }

        @Override
        public void bindNull(int i) {
            bind(i, null);
        }

        @Override
        public void bindDouble(int i, double d) {
            bind(i, d);
        }

        @Override
        public void clearBindings() {
            // With the list emptied, later binds pad again from the start.
            bindings.clear();
        }

        @Override
        public boolean isNull(int i) {
            // Column reads go straight to the cursor, so they need a query that has stepped onto a
            // row.
            return cursor.isNull(i);
        }

        @Override
        public long getLong(int i) {
            return cursor.getLong(i);
        }

        @Override
        public double getDouble(int i) {
            return cursor.getDouble(i);
        }

        @Override
        public String getString(int i) {
            return cursor.getString(i);
        }

        @Override
        public String getColumnName(int i) {
            return cursor.getColumnName(i);
        }

        @Override
        public void close() {
            // Closing a statement only releases its cursor. The database stays open for the
            // connection.
            reset();
        }
    }
}
