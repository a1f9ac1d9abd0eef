/*
 * Handles the end of a session load. run reads the already finished outcome of the future in
 * target with Futures.getDone and logs a failure or a cancellation under the SessionManager tag.
 */
package unnamed;

import android.util.Log;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Runs once a future completes (kind 1: a session load): a failed load is logged. */
public final class ListenerCallback implements Runnable {
    public final byte kind;
    public final Object target;

    public ListenerCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            // A failed future throws ExecutionException, while a cancelled or unfinished one
            // throws a RuntimeException. A successful value is dropped.
            Futures.getDone((Future) target);
        } catch (ExecutionException e) {
            Log.w("SessionManager", "Session load failed", e.getCause());
        } catch (RuntimeException e) {
            Log.w("SessionManager", "Session load did not finish", e);
        }
    }
}
