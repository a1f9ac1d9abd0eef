package unnamed;

/**
 * Work queued under a lock holder and processed when the holder runs it.
 */
public interface PendingWork {
    void process();
}
