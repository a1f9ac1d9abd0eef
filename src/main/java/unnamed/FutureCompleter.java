package unnamed;

/**
 * Completes a future from callback code: future is the future handed out, tag names the work in
 * its toString, canceller is told when the future is cancelled. completed is set once a result,
 * failure or cancellation has been handed over; every link is dropped once the future is done.
 */
public final class FutureCompleter {
    public Object tag;
    public WeakListenableFuture future;
    public FutureDelegate canceller = new FutureDelegate(null);
    public boolean completed;

    public boolean set(Object value) {
        completed = true;
        WeakListenableFuture current = future;
        boolean done = current != null && current.delegate.set(value);
        if (done) {
            tag = null;
            future = null;
            canceller = null;
        }
        return done;
    }

    public boolean setException(Throwable error) {
        completed = true;
        WeakListenableFuture current = future;
        boolean done = current != null && current.delegate.setException(error);
        if (done) {
            tag = null;
            future = null;
            canceller = null;
        }
        return done;
    }
}
