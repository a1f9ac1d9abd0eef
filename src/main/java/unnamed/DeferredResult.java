package unnamed;

/** A job that is completed from outside with a value; getResult gives that value. */
public class DeferredResult extends JobBase {
    public DeferredResult(boolean active) {
        if (!active) {
            state = new EmptyState(false);
        }
    }

    /** Makes the job a child of parent, so cancelling parent cancels it; null leaves it on its own. */
    public final void initParent(JobHandle parent) {
        if (!(parent instanceof JobBase)) {
            parentHandle = null;
            return;
        }
        JobBase parentJob = (JobBase) parent;
        ChildHandleRef handle = new ChildHandleRef(parentJob, this);
        parentHandle = handle;
        parentJob.invokeOnCompletion(true, handle);
    }

    /** Completes with result; a Failure completes the job as failed with its cause. */
    public final boolean completeWith(Object result) {
        if (result instanceof Failure) {
            return complete(new Failure2(false, ((Failure) result).cause));
        }
        return complete(result);
    }

    /** The current state: an IncompleteState while the value is not there yet. */
    public final Object peekState() {
        return state;
    }

    /** The value the job completed with; its failure's cause is thrown when it failed. */
    public final Object getResult() {
        Object current = state;
        if (current instanceof IncompleteState) {
            throw new IllegalStateException("This job has not completed yet");
        }
        if (current instanceof Failure2) {
            Throwable cause = ((Failure2) current).cause;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
        return current;
    }
}
