/*
 * Debounces values on the main thread: each submit removes the waiting post and posts anew, so
 * only the last value of a burst reaches the target, 300 ms after it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Hands the latest submitted value to its target once no newer value came for the delay. */
public final class Debouncer {
    public static final long DELAY_MS = 300L;

    public final Consumer target;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public Debouncer(Consumer target) {
        this.target = target;
    }

    public final void submit(Object value) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> {
            // Cleared before delivery, so a submit made by the target starts a fresh wait.
            pending = null;
            target.accept(value);
        };
        handler.postDelayed(pending, DELAY_MS);
    }

    public final void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
