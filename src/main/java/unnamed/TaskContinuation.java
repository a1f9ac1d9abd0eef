package unnamed;

/** Runs after a task completes and returns the task (or value) that stands for its outcome. */
public interface TaskContinuation {
    Object recoverFid(PendingTask task);
}
