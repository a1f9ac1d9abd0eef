package unnamed;

/**
 * Keeps the last foreground and background times of a TimedTask.
 */
public final class TaskHelper {
    public final TimedTask task;
    public long foregroundTime;
    public long backgroundTime;

    public TaskHelper(TimedTask task) {
        this.task = task;
    }

    public final void onForeground(long time) {
        task.running = true;
        foregroundTime = time;
    }

    public final void onBackground(long time) {
        task.running = false;
        backgroundTime = time;
    }
}
