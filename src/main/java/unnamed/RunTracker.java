package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one after another on the backing executor: each task, wrapped as
 * TaskRunnable kind 0, calls finish when done, which starts the next one.
 */
public final class RunTracker implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public Runnable active;

    public RunTracker(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        queue.add(new TaskRunnable(this, command, (byte) 0));
        if (active == null) {
            finish();
        }
    }

    /** Starts the next queued task, if any. */
    public synchronized void finish() {
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
