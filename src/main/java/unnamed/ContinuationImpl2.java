package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * A continuation resumed through its dispatcher: the state to resume with waits in state until the
 * dispatcher runs it. reusable holds the reusable cancellable continuation (or a claim marker)
 * and is read and swapped atomically at valueOffset.
 */
public final class ContinuationImpl2 implements Runnable, ContinuationCallback {
    public static final long valueOffset;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Unsafe unsafe = (Unsafe) field.get(null);
            valueOffset = unsafe.objectFieldOffset(ContinuationImpl2.class.getDeclaredField("reusable"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final CoroutineDispatcher dispatcher;
    public final SuspendContinuation continuation;
    public Object state;
    public int resumeMode = -1;
    public Object countOrElement;
    public volatile Object reusable;

    public ContinuationImpl2(CoroutineDispatcher dispatcher, SuspendContinuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    /** Goes through the dispatcher when it needs to dispatch; otherwise resumes at once. */
    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            // The state is stored before dispatching because run reads it, possibly on another thread.
            state = result;
            dispatcher.dispatch(context, this);
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * A failure inside the resume machinery itself (not in the resumed code) is a bug: it is
     * reported to the thread's uncaught-exception handler.
     */
    public void handleFatalException(Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread,
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, exception));
    }

    /**
     * Runs on the dispatcher: resumes the continuation with the stored state; a failure stored as
     * a Failure2 is handed on as a Failure, which the continuation tells apart from a value.
     */
    @Override
    public void run() {
        Object pending = state;
        state = null;
        continuation.resumeWith(pending instanceof Failure2 ? new Failure(((Failure2) pending).cause) : pending);
    }
}
