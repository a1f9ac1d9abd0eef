package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the engagement task once after a delay; scheduling again or cancelling drops the pending run. */
public final class EngagementTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;

    public EngagementTimer(Runnable task) {
        this.task = task;
    }

    public final void schedule(long delayMs) {
        cancel();
        if (delayMs >= 0L) {
            this.handler.postDelayed(this.task, delayMs);
        }
    }

    public final void cancel() {
        this.handler.removeCallbacks(this.task);
    }
}
