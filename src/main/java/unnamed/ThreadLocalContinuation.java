/*
 * Wraps a continuation so that resuming it installs the thread context elements of its context
 * around the resume and restores them afterwards. A context saved through setThreadContext is kept
 * in a per-thread holder. l() first restores and clears any such saved context, then updates the
 * thread context for the continuation's own context and resumes it. It restores the previous state
 * unless a continuation found in the chain reports that it already cleared its holder.
 */
package unnamed;

import kotlin.Pair;

public final class ThreadLocalContinuation extends ScopedJob {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal contextHolder = new ThreadLocal();

    public ThreadLocalContinuation(xs continuation, qt coroutineContext) {
        super(continuation, coroutineContext.z(OperationMode.ONE) == null ? coroutineContext.y(OperationMode.ONE) : coroutineContext);
        // When the continuation's context already holds a CoroutineDispatcher under PRIMARY, no
        // thread context is saved here.
        if (continuation.getContext().z(ContextKey.PRIMARY) instanceof CoroutineDispatcher) {
            return;
        }
        Object previousState = ImageEncoder.updateThreadContext(coroutineContext, null);
        ImageEncoder.restoreThreadContext(coroutineContext, previousState);
        setThreadContext(coroutineContext, previousState);
    }

    public final boolean restoreThreadContext() {
        // Returns false only when a save was made but this thread's holder is already empty; the
        // holder is cleared in either case.
        boolean noSavedState = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !noSavedState;
    }

    public final void setThreadContext(qt coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new Pair(coroutineContext, obj));
    }

    @Override
    public final void l(Object obj) {
        if (this.threadLocalIsSet) {
            Pair saved = (Pair) this.contextHolder.get();
            if (saved != null) {
                ImageEncoder.restoreThreadContext((qt) saved.getFirst(), saved.getSecond());
            }
            this.contextHolder.remove();
        }
        Object result = Checks2.unwrapState(obj);
        xs continuation = this.g;
        qt context = continuation.getContext();
        Object previousState = ImageEncoder.updateThreadContext(context, null);
        ThreadLocalContinuation undispatched = previousState != ImageEncoder.noThreadElementsSentinel ? ChartUtils.findThreadLocalContinuation(continuation, context, previousState) : null;
        try {
            this.g.e(result);
        } finally {
            // Restores here unless the found continuation reports that its holder was already
            // emptied on this thread.
            if (undispatched == null || undispatched.restoreThreadContext()) {
                ImageEncoder.restoreThreadContext(context, previousState);
            }
        }
    }
}
