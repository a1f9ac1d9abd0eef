package unnamed;

/**
 * A callback that receives a single log record.
 */
public interface ResultCallback {
    void onResult(LogRecord r);
}
