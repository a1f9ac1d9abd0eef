package unnamed;

import java.util.concurrent.Executor;

/**
 * Reports the activity as fully drawn once, running the report on the given executor; reported
 * is read and set under lock.
 */
public final class FullyDrawnTracker {
    public final Executor executor;
    public final Func0 reportFullyDrawn;
    public final Object lock = new Object();
    public boolean reported;

    public FullyDrawnTracker(Executor executor, Func0 reportFullyDrawn) {
        this.executor = executor;
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public final void fullyDrawnReported() {
        synchronized (lock) {
            if (reported) {
                return;
            }
            reported = true;
        }
        executor.execute(() -> reportFullyDrawn.create());
    }
}
