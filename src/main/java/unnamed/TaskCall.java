package unnamed;

import java.util.concurrent.Callable;

/** Runs one chain step for its task when an executor calls it. */
public final class TaskCall implements Callable {
    public final PendingTask task;
    public final TaskChain owner;

    public TaskCall(PendingTask task, TaskChain owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return owner.run(task);
    }
}
