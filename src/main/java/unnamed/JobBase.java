package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.CoroutineContext.Key;
import sun.misc.Unsafe;

/**
 * A job: active until it completes with a value or a Failure, then it runs its completion
 * handlers with the failure's cause (null on a normal completion). parentHandle links it to the
 * job of the scope it runs in. Its key in a context is RandomSource.kindFive.
 */
public class JobBase implements JobHandle, DbValue {
    public static final long PARENT_HANDLE_OFFSET;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Unsafe unsafe = (Unsafe) field.get(null);
            PARENT_HANDLE_OFFSET = unsafe.objectFieldOffset(JobBase.class.getDeclaredField("parentHandle"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** An IncompleteState while running; afterwards the final value or a Failure2. */
    public volatile Object state = new EmptyState(true);
    public volatile ChildHandleRef parentHandle;
    public final CopyOnWriteArrayList<Object> handlers = new CopyOnWriteArrayList<>();

    @Override
    public boolean isActive() {
        Object current = state;
        return current instanceof IncompleteState && ((IncompleteState) current).isActive();
    }

    @Override
    public Object getState() {
        return state;
    }

    public final boolean isCompleted() {
        return !(state instanceof IncompleteState);
    }

    private Throwable failureCause() {
        Object current = state;
        return current instanceof Failure2 ? ((Failure2) current).cause : null;
    }

    @Override
    public CancellationException getCancellationException() {
        Object current = state;
        if (current instanceof IncompleteState) {
            throw new IllegalStateException("Job is still active: " + this);
        }
        Throwable cause = failureCause();
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException(cause == null ? "Job has completed normally" : "Job has failed");
        exception.initCause(cause);
        return exception;
    }

    @Override
    public void cancel(CancellationException cause) {
        complete(new Failure2(false, cause != null ? cause : new CancellationException("Job was cancelled")));
    }

    /** Completes the job with value (a Failure2 when it failed); false when it had completed already. */
    public boolean complete(Object value) {
        synchronized (this) {
            if (!(state instanceof IncompleteState)) {
                return false;
            }
            state = value;
        }
        Throwable cause = failureCause();
        for (Object handler : handlers) {
            invokeHandler(handler, cause);
        }
        handlers.clear();
        ChildHandleRef parent = parentHandle;
        if (parent != null) {
            parent.cancel();
        }
        afterCompletion(value);
        return true;
    }

    /** Called once the job has completed, with its final state. */
    public void afterCompletion(Object finalState) {
    }

    public static void invokeHandler(Object handler, Throwable cause) {
        if (handler instanceof CompletionCallback) {
            ((CompletionCallback) handler).onError(cause);
        } else if (handler instanceof CompletionNode) {
            ((CompletionNode) handler).onFailure(cause);
        } else if (handler instanceof Transformer) {
            ((Transformer) handler).transform(cause);
        }
    }

    @Override
    public Cancellable invokeOnCompletion(boolean invokeImmediately, Object handler) {
        synchronized (this) {
            if (state instanceof IncompleteState) {
                handlers.add(handler);
                return () -> handlers.remove(handler);
            }
        }
        if (invokeImmediately) {
            invokeHandler(handler, failureCause());
        }
        return () -> handlers.remove(handler);
    }

    // Awaiting children before the job completes.

    /** The child after node in node's list, or null at the end of the list. */
    public static ChildNode nextChild(ChildNode node) {
        Object next = node.next;
        while (next instanceof LinkedNode && !(next instanceof ActiveState)) {
            if (next instanceof ChildNode && !((ChildNode) next).isRemoved()) {
                return (ChildNode) next;
            }
            next = ((LinkedNode) next).next;
        }
        return null;
    }

    /** Waits for child before completing with update; false when the child had completed already. */
    public boolean tryContinueWithChild(FinishingState finishing, ChildNode child, Object update) {
        JobBase childJob = child.childJob;
        if (childJob.isCompleted()) {
            return false;
        }
        childJob.invokeOnCompletion(false, new ResumeFallback(this, finishing, child, update));
        return true;
    }

    /** Completes the job with update once no child keeps it waiting, and gives the final state. */
    public Object finalState(FinishingState finishing, Object update) {
        finishing.isCompleting = true;
        complete(update);
        return state;
    }

    @Override
    public ContextKey getKey() {
        return RandomSource.kindFive;
    }

    @Override
    public DbValue get(Key key) {
        return ClassroomHelper.get(this, key);
    }

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        return operation.combine(initial, this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ClassroomHelper.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return ClassroomHelper.minusKey(this, key);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (isActive() ? "Active" : isCompleted() ? (failureCause() != null ? "Cancelled" : "Completed") : "New") + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
