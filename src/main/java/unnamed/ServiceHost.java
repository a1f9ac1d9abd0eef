package unnamed;

import android.content.Context;

/**
 * Owner of the measurement components: the app context, a clock and the worker thread every
 * component runs on.
 */
public class ServiceHost {
    public final Context context;
    public final Clock clock;
    public Thread workerThread;
    public int registeredCount;
    public int initializedCount;

    public ServiceHost(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
    }

    /** Component code runs on the worker thread once it is known. */
    public final void checkMain() {
        if (workerThread != null && Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
