/*
 * Database open helper that waits to build its real helper until something needs it. The real
 * helper sits in a LazyValue built from this object. close and the write-ahead-logging setter
 * reach it only after it exists, and getWritableDatabase forces it into being. The logging choice
 * is also kept in a field.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LazyOpenHelper implements SupportSQLiteOpenHelper {
    public final LazyValue delegate;
    public boolean writeAheadLoggingEnabled;
    public final Context context;
    public final String databaseName;
    public final TaggedHolder callback;

    public LazyOpenHelper(Context context, String name, TaggedHolder holder) {
        this.context = context;
        this.databaseName = name;
        this.callback = holder;
        // The initializer is handed this object, which carries the context, name and callback
        // given here.
        this.delegate = new LazyValue(new LazyInitializer(this, (byte) 1));
    }

    @Override
    public final void close() {
        // Comparing against the sentinel means closing never forces the delegate to be created; a
        // helper that was never opened has nothing to close.
        if (this.delegate.d != ConfigReader.UNINITIALIZED) {
            ((OpenHelper) this.delegate.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        LazyValue lazy = this.delegate;
        // getValue creates the delegate on the first call, so the first writable request is what
        // opens it.
        return ((OpenHelper) lazy.getValue()).getDatabase(true);
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return ((OpenHelper) this.delegate.getValue()).getDatabase(false);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.delegate.d != ConfigReader.UNINITIALIZED) {
            ((OpenHelper) this.delegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // Stored whether or not the delegate exists yet, so the choice is kept for later.
        this.writeAheadLoggingEnabled = enabled;
    }
}
