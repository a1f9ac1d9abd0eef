/*
 * Wraps a Runnable as a DelayedTask due at delay, starting with heap index -1; run calls the task,
 * and toString appends the task to the base text.
 */
package unnamed;

public final class TimedRunnable extends DelayedTask {
    public final Runnable task;

    public TimedRunnable(long delay, Runnable task) {
        this.dueTime = delay;
        this.heapIndex = -1;
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(super.toString());
        result.append(this.task);
        return result.toString();
    }
}
