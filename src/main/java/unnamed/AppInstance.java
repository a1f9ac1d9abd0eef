/*
 * Holds a named app instance's context and options, plus a deletion flag that every guard method
 * checks. Once delete sets the flag, checkNotDeleted, ensureActive and ensureNotDeleted all throw
 * IllegalStateException, and nothing here clears the flag again.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** A named app instance with its context and options; it may not be used once deleted. */
public final class AppInstance {
    public final Context context;
    public final String name;
    public final AppOptions options;
    /**
     * Atomic, so a deletion made on one thread is seen by the guards on other threads.
     */
    public final AtomicBoolean deleted = new AtomicBoolean();

    public AppInstance(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public final void checkNotDeleted() {
        if (this.deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public final void ensureActive() {
        checkNotDeleted();
    }

    public final void ensureNotDeleted() {
        checkNotDeleted();
    }

    public final void delete() {
        this.deleted.set(true);
    }
}
