package unnamed;

/**
 * Helper bound to one TimedTask.
 */
public final class TaskHelper {
    public final TimedTask task;

    public TaskHelper(TimedTask task) {
        this.task = task;
    }
}
