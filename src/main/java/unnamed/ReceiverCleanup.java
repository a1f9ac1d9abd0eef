package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs when the future waiting for the unlock finishes. Kind 8: a future cancelled before the
 * unlock came unregisters the receiver, unless the receiver has already started the task.
 */
public final class ReceiverCleanup implements Runnable {
    public final byte kind;
    public final Future<?> future;
    public final AtomicBoolean started;
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverCleanup(Future<?> future, AtomicBoolean started, Context context, BroadcastReceiver receiver,
            byte kind, boolean flag) {
        this.kind = kind;
        this.future = future;
        this.started = started;
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                if (future.isCancelled() && started.compareAndSet(false, true)) {
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException e) {
                        Log.w("DirectBootUtils", "Failed to unregister receiver", e);
                    }
                }
                return;
            default:
        }
    }
}
