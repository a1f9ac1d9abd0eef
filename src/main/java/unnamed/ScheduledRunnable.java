package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one task for a worker and leaves the worker's set when done or disposed. future is the
 * executor's handle, cancelled on dispose.
 */
public final class ScheduledRunnable implements Runnable, Callable, Disposable {
    public final Runnable actual;
    public final CompositeDisposable parent;
    public final AtomicReference<Future> future = new AtomicReference<>();
    public volatile boolean disposed;

    public ScheduledRunnable(Runnable actual, CompositeDisposable parent) {
        this.actual = actual;
        this.parent = parent;
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void run() {
        try {
            if (!disposed) {
                actual.run();
            }
        } catch (Throwable e) {
            ListShuffler.onError(e);
        } finally {
            disposed = true;
            if (parent != null) {
                parent.remove(this);
            }
        }
    }

    /** Keeps the executor's handle; a task disposed before this cancels it at once. */
    public final void setFuture(Future f) {
        if (!future.compareAndSet(null, f)) {
            f.cancel(true);
            return;
        }
        if (disposed) {
            f.cancel(true);
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        Future f = future.get();
        if (f != null) {
            f.cancel(true);
        }
        if (parent != null) {
            parent.remove(this);
        }
    }
}
