package unnamed;

/** Told when a pending task has finished, successfully or not. */
public interface TaskResultListener {
    void onResult(PendingTask task);
}
