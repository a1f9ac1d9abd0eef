/*
 * set, setException and cancel all go through complete. There, only the first call to take the
 * monitor stores a state, and every later call returns false. Listeners added before completion
 * run after the lock is released, while those added afterwards run at once. Both get methods wait
 * on the same monitor until complete calls notifyAll.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The state of a WeakListenableFuture: value is null while pending, then the result (NULL for a
 * null result), a FailureHolder or a CancellationCause. Listeners run once, when it is done.
 */
public final class FutureDelegate extends FutureBase {
    /**
     * Stands in for a null result, so that a null value can keep meaning pending.
     */
    private static final Object NULL = new Object();

    public final WeakListenableFuture owner;

    public FutureDelegate(WeakListenableFuture owner) {
        this.owner = owner;
    }

    public boolean isDone() {
        return value != null;
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable error) {
        return complete(new FailureHolder(error));
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // A cause with a stack trace is made only when the
        // guava.concurrent.generate_cancellation_cause system property is true; otherwise the
        // cause is null.
        CancellationException cause = FutureBase.captureCauses ? new CancellationException("Future.cancel() was called.") : null;
        return complete(new CancellationCause(cause));
    }

    private boolean complete(Object state) {
        ExecutionNode pending;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = state;
            pending = listeners;
            // The sentinel marks the list as closed, so addListener runs later listeners directly
            // instead of queueing them.
            listeners = ExecutionNode.EMPTY_NODE;
            notifyAll();
        }
        // This runs outside the lock so a slow listener does not hold up waiting threads. Nodes
        // were pushed onto the front, so the newest runs first.
        while (pending != null && pending != ExecutionNode.EMPTY_NODE) {
            run(pending.runnable, pending.executor);
            pending = pending.next;
        }
        return true;
    }

    public void addListener(Runnable runnable, Executor executor) {
        synchronized (this) {
            // Before completion the list is null or a chain of nodes, never the sentinel, so the
            // new node is pushed onto its front.
            if (listeners != ExecutionNode.EMPTY_NODE) {
                ExecutionNode node = new ExecutionNode(runnable, executor);
                node.next = listeners;
                listeners = node;
                return;
            }
        }
        run(runnable, executor);
    }

    private static void run(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            android.util.Log.e("FutureDelegate", "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
        }
    }

    public synchronized Object get() throws InterruptedException {
        while (value == null) {
            wait();
        }
        return result();
    }

    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // For example, a 2-second timeout gives a deadline 2,000,000,000 ns ahead; every wakeup,
        // spurious or not, works out the time left again.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() {
        Object state = value;
        if (state instanceof CancellationCause) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            exception.initCause(((CancellationCause) state).cause);
            throw exception;
        }
        if (state instanceof FailureHolder) {
            // get does not declare ExecutionException, so the failure is wrapped once more in an
            // unchecked RuntimeException.
            throw new RuntimeException(new ExecutionException(((FailureHolder) state).failure));
        }
        return state == NULL ? null : state;
    }

    @Override
    public String toString() {
        Object state = value;
        String status = state == null ? "PENDING" : state instanceof CancellationCause ? "CANCELLED"
                : state instanceof FailureHolder ? "FAILURE, cause=[" + ((FailureHolder) state).failure + "]"
                : "SUCCESS, result=[" + (state == NULL ? null : state) + "]";
        // The tag is shown only when the owner's reference holds a FutureCompleter.
        Object tagged = owner == null ? null : owner.ownerRef.get();
        return super.toString() + "[status=" + status + (tagged instanceof FutureCompleter ? ", tag=[" + ((FutureCompleter) tagged).tag + "]" : "") + "]";
    }
}
