package unnamed;

/**
 * A task wrapped in an object of its own, so an executor's queue can tell this submission apart
 * from another submission of the same task. kind 0: handed to a plain executor; 1: queued by a
 * SequentialExecutor.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final byte kind;

    public WrappedRunnable(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return (kind == 1 ? "SequentialExecutorWorker{running=" : "WrappedRunnable{task=") + task + "}";
    }
}
