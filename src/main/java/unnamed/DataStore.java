package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

/**
 * The SQLite store of events waiting to be sent, with the clock that stamps them and the store
 * limits.
 */
public final class DataStore {
    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final StoreConfig config;

    public DataStore(SQLiteOpenHelper helper, Clock clock, StoreConfig config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    public final SQLiteDatabase getDatabase() {
        return this.helper.getWritableDatabase();
    }

    /** Runs work inside one transaction; the changes are kept only when work returns. */
    public final Object inTransaction(Function work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Maps the cursor and closes it, whatever the mapper does. */
    public static Object withCursor(Cursor cursor, Function mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped-event tally of the log source for that reason. */
    public final void recordDropped(long count, EventReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String reasonCode = Integer.toString(reason.ordinal());
        String[] args = new String[]{logSource, reasonCode};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reasonCode});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reason.ordinal()));
            values.put("events_dropped_count", Long.valueOf(count));
            db.insert("log_event_dropped", null, values);
        }
    }
}
