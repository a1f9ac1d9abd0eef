/*
 * Wraps SQLiteOpenHelper so that schema work goes through the callback. The platform calls
 * onCreate or onUpgrade while opening, and each wraps the raw database in a DatabaseConnection for
 * callback.execute.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Opens the named database at the version the callback holds; creating or upgrading it runs the
 * callback's statements over the version range.
 */
public final class OpenHelper extends SQLiteOpenHelper {
    public final TaggedHolder callback;

    public OpenHelper(Context context, String name, TaggedHolder callback) {
        // The cursor factory is null, so the platform default is used; callback.index is the
        // target version.
        super(context, name, null, callback.index);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database runs the callback from version 0 up to the target, just as an upgrade
        // from nothing would.
        callback.execute(new DatabaseConnection(db), 0, callback.index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.execute(new DatabaseConnection(db), oldVersion, newVersion);
    }

    public SupportSQLiteDatabase getDatabase(boolean writable) {
        return new FrameworkSQLiteDatabase(writable ? getWritableDatabase() : getReadableDatabase());
    }

    public DatabaseConnection getWritableDb() {
        return new DatabaseConnection(getWritableDatabase());
    }
}
