/*
 * Keeps upload batches in one SQLite table, created in the constructor if absent, so an instance
 * is usable right after construction. Rows are addressed by SQLite's implicit rowid: one batch is
 * deleted after it is sent, its retry count is raised when it must be sent again, and a count
 * query tells whether an app id still has any batch waiting.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The measurement upload queue: batches waiting for upload, removed once sent, counted on retry. */
public final class BatchStore {
    public final SQLiteDatabase database;

    public BatchStore(SQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS upload_queue (app_id TEXT NOT NULL, data BLOB, retry_count INTEGER NOT NULL DEFAULT 0, creation_timestamp INTEGER)");
    }

    public void deleteBatch(long rowId) {
        database.delete("upload_queue", "rowid = ?", new String[]{String.valueOf(rowId)});
    }

    public boolean hasPendingUploads(String appId) {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(1) > 0 FROM upload_queue WHERE app_id = ?", new String[]{appId})) {
            // The query yields 1 or 0, so any nonzero first column means at least one row for the
            // app id.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    public void markForRetry(long rowId) {
        database.execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{rowId});
    }
}
