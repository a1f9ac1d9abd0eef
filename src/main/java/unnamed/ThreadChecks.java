package unnamed;

import android.os.Looper;

/**
 * Guards for code that must run on a given thread.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
