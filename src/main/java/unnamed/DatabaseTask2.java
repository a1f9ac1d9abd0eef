/*
 * Runs one of two SQLite jobs on a DataStore, chosen by type. Type 0 reads the dropped-event table
 * through a CursorMapper into a LogRecord2. Any other type purges events older than the configured
 * maximum age. Before deleting, it records each transport's count as MESSAGE_TOO_OLD and then
 * returns the number of rows deleted. Both jobs run inside a transaction that is always ended in
 * finally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseTask2 implements Task {
   public final byte type;
   public final DataStore store;

   public DatabaseTask2(DataStore store, byte type) {
      this.type = type;
      this.store = store;
   }

   @Override
   public final Object execute() {
      byte b = this.type;
      DataStore ds = this.store;
      switch (b) {
         case 0: {
            // Calling getClass fails fast with NullPointerException when the store is null.
            ds.getClass();
            int sentinel = LogRecord2.sentinel;
            // s and map are empty accumulators that the mapper fills while it walks the cursor.
            final DataSeries s = new DataSeries((byte)5, false);
            s.first = null;
            s.items = new ArrayList();
            s.last = null;
            s.data = "";
            final HashMap map = new HashMap();
            SQLiteDatabase db = ds.getDatabase();
            db.beginTransaction();
            LogRecord2 result;
            try {
               CursorMapper mapper = new CursorMapper(ds, map, s, (byte)6);
               result = (LogRecord2)DataStore.withCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), mapper);
               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
            }

            return result;
         }
         default: {
            // Example: with a time of 1,000,000 and maxAge 600,000 the cutoff is 400,000, and rows
            // with timestamp_ms below it are counted and deleted.
            long thresh = ds.clock.getTime() - ds.config.eventCleanUpAge;
            SQLiteDatabase db = ds.getDatabase();
            db.beginTransaction();
            int deleted;
            try {
               // The count query and the delete share the same args, so the rows counted are
               // exactly the rows deleted.
               String[] args = new String[]{String.valueOf(thresh)};
               Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);

               try {
                  while(cursor.moveToNext()) {
                     int count = cursor.getInt(0);
                     String transportName = cursor.getString(1);
                     ds.recordDropped(count, EventReason.MESSAGE_TOO_OLD, transportName);
                  }
               } finally {
                  cursor.close();
               }

               deleted = db.delete("events", "timestamp_ms < ?", args);
               // Marked successful only after both steps. On an exception, endTransaction rolls
               // back, so no drop counts are kept for undeleted rows.
               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
            }

            return deleted;
         }
      }
   }
}
