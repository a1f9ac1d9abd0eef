package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Result of a future that times out: it takes the result of inputFuture unless the timer
 * (timeoutFuture) fires first. value is null while pending, then the result, an ErrorResult or a
 * Cancellation; it is set once through FutureUpdater.
 */
public class FutureHolder {
    public volatile Object value;
    public ListenableFuture inputFuture;
    public Delayed timeoutFuture;
    private final List<Runnable> listeners = new ArrayList<>();

    public FutureHolder(ListenableFuture inputFuture) {
        this.inputFuture = inputFuture;
    }

    /** The outcome of a finished future as a stored value: its result, an ErrorResult or a Cancellation. */
    public static Object getDoneValue(Future future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (ExecutionException e) {
            return new ErrorResult(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable e) {
            return new ErrorResult(e);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the listeners once the value is set and wakes threads waiting on the holder. */
    public static void complete(FutureHolder holder) {
        List<Runnable> pending;
        synchronized (holder) {
            pending = new ArrayList<>(holder.listeners);
            holder.listeners.clear();
            holder.notifyAll();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }
}
