package unnamed;

/**
 * Engagement span of a TimedTask in elapsed-realtime ms; exception runs when the span expires.
 */
public final class SessionTimer {
    public TimedTask owner;
    public SessionTimerCallback exception;
    public long startTime;
    public long endTime;

    public final long elapsed() {
        return endTime - startTime;
    }
}
