/*
 * On corruption, finds the connection that wraps the reported database and deletes files through
 * TaggedHolder.deleteDatabase, which skips in-memory and blank names. A closed database loses only
 * its own file. An open one is closed first, then the paths of its attached databases are deleted,
 * or its own path if that list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

// Deletes the database files once sqlite reports corruption.
public final class CorruptionHandler implements DatabaseErrorHandler {

    public final TypedDelegate callback;
    public final TaggedHolder helper;

    public CorruptionHandler(TaggedHolder helper, TypedDelegate callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        DatabaseConnection connection = (DatabaseConnection) callback.delegate;
        // The cached wrapper is reused only when it wraps this exact database; otherwise a new
        // wrapper replaces it in callback.delegate.
        if (connection == null || !connection.database.equals(dbObj)) {
            connection = new DatabaseConnection(dbObj);
            callback.delegate = connection;
        }
        SQLiteDatabase dbObj2 = connection.database;

        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + dbObj2.getPath());
        if (!dbObj2.isOpen()) {
            String dbPath = dbObj2.getPath();
            if (dbPath != null) {
                TaggedHolder.deleteDatabase(dbPath);
            }
            return;
        }
        List list = null;

        try {
            try {
                // The attached list is read before closing; a SQLiteException leaves list null, so
                // the finally block falls back to the main path.
                list = dbObj2.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            // Whether or not close throws, the finally block still deletes files.
            connection.close();
        } catch (IOException unused) {
        } finally {
            if (list != null) {
                for (Pair p : (Iterable<Pair>) list) {
                    Object obj3 = p.second;
                    // Dereferences the path so that a null entry throws instead of being passed
                    // on.
                    obj3.getClass();
                    TaggedHolder.deleteDatabase((String) obj3);
                }
            } else {
                String path2 = dbObj2.getPath();
                if (path2 != null) {
                    TaggedHolder.deleteDatabase(path2);
                }
            }
        }
    }
}
