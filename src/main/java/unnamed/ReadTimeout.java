package unnamed;

/** How long a read may take, in milliseconds; 0 for no limit. */
public final class ReadTimeout {
    public final long timeoutMs;

    public ReadTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
