/*
 * A service component that builds an engagement timer, a helper and a tick runnable in its
 * constructor, and creates a main-looper handler only when it is first needed. The timer's start
 * and end times both begin at the same elapsed-realtime reading.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

public final class TimedTask extends ServiceComponent
{
    public boolean running;
    /** Set when the application goes to the background. */
    public boolean backgrounded;
    public final EngagementTracker timer;
    public final TaskHelper helper;
    public LooperHandler handler;
    public final TaskRunnable tickRunnable;

    public TimedTask(ServiceHost service)
    {
        super(service);
        running = true;
        tickRunnable = new TaskRunnable(this, null, (byte)18);
        EngagementTracker sessionTimer = new EngagementTracker();
        sessionTimer.owner = this;
        Object currentHost = host;
        sessionTimer.exception = new EngagementTimer(new SessionTimerCallback(sessionTimer, (ServiceHost)currentHost, (byte)0));
        ((ServiceHost)host).clock.getClass();
        // Elapsed realtime is monotonic, so wall-clock changes do not affect durations measured
        // from this start.
        long now = SystemClock.elapsedRealtime();
        sessionTimer.startTime = now;
        sessionTimer.endTime = now;
        timer = sessionTimer;
        helper = new TaskHelper(this);
    }

    @Override
    public final boolean onInitialize()
    {
        return false;
    }

    public final void ensureHandler()
    {
        // checkInitialized runs on every call. The handler is created once, bound to the main
        // looper, and then reused.
        checkInitialized();
        if (handler == null)
        {
            handler = new LooperHandler(Looper.getMainLooper(), (byte)2);
        }
    }
}
