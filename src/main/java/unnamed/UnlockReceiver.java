/*
 * Defers a task until the device is unlocked: on the broadcast it unregisters itself and hands the
 * task's result to future, so whoever holds future sees the task finish.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for the user to unlock the device, then submits the task once: started guards against a
 * second start by the caller's own check after registering.
 */
public final class UnlockReceiver extends BroadcastReceiver {
    public final AtomicBoolean started;
    public final Context context;
    public final SettableFuture<Object> future;
    public final AsyncCallableAdapter task;
    public final Executor executor;

    public UnlockReceiver(AtomicBoolean started, Context context, SettableFuture<Object> future,
            AsyncCallableAdapter task, Executor executor) {
        this.started = started;
        this.context = context;
        this.future = future;
        this.task = task;
        this.executor = executor;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // Only the first caller to flip started from false to true proceeds; a later broadcast or
        // the caller's own start finds it true and returns.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        try {
            // Unregistering can throw IllegalArgumentException when the receiver is no longer
            // registered; that is logged and the task still starts.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w("DirectBootUtils", "Failed to unregister receiver", e);
        }
        future.setFuture(Futures.submitAsync(task, executor));
    }
}
