package unnamed;

/**
 * Told when a pending task completes.
 */
public interface ResultCallback {
    void onResult(PendingTask r);
}
