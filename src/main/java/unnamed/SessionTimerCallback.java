package unnamed;

import android.os.SystemClock;

/**
 * Runs when a session timer expires (kind 0): the span ends at the current time.
 */
public final class SessionTimerCallback implements Runnable {
    public final byte kind;
    public final EngagementTracker timer;
    public final ServiceHost host;

    public SessionTimerCallback(EngagementTracker timer, ServiceHost host, byte kind) {
        this.kind = kind;
        this.timer = timer;
        this.host = host;
    }

    @Override
    public void run() {
        if (kind == 0) {
            timer.endTime = SystemClock.elapsedRealtime();
        }
    }
}
