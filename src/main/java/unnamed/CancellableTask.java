/*
 * Runs a task for a Handler, catching and logging any Throwable, and removes itself from that
 * handler when cancelled.
 */
package unnamed;

import android.os.Handler;

public final class CancellableTask implements Runnable, Cancellable {

    public final Handler handler;
    public final Runnable task;

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable e) {
            ListShuffler.logThrowable(e);
            return;
        }
    }

    @Override
    public final void cancel() {
        // Drops only pending posts of this wrapper; a run already in progress continues.
        handler.removeCallbacks(this);
    }

    public CancellableTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }
}
