package unnamed;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Places timed tasks on a shared timeline, each at the offset current when it was added.
 */
public final class PendingScheduler {
    public BatchedDraw session;
    public DispatchTask listener;
    public Handler handler;
    public boolean paused;
    public int maxEnd;
    public int offset;
    public LinkedHashMap pending;

    public final void schedule(ScheduledEntry session) {
        Map<ScheduledEntry, Integer> currentTimings = this.pending;
        // A task already present is ignored, keeping its first offset.
        if (!currentTimings.containsKey(session)) {

            // Record the task at the current offset and extend the overall end if needed
            currentTimings.put(session, offset);
            // For example, offset 100 and duration 50 raise maxEnd to at least 150.
            maxEnd = Math.max(maxEnd, session.duration + offset);

            if (!paused) {
                // Start immediately if not paused
                session.start();
            }
        }
    }
}
