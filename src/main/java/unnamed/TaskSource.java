package unnamed;

/**
 * Completes one PendingTask from the producer side: once with a result or an exception.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception e) {
        task.setException(e);
    }

    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    /** Fails the task unless it is already complete; true when this call failed it. */
    public final boolean fail(Exception e) {
        return task.trySetException(e);
    }
}
