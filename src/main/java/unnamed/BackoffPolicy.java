package unnamed;

/**
 * What to do after a load error: type 0 retry, 1 retry and reset the error count, 2 give up, 3
 * give up with a fatal error; retryDelayMs is the wait before a retry (unset when none).
 */
public final class BackoffPolicy {
    public final int type;
    public final long retryDelayMs;

    public BackoffPolicy(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }

    public final boolean isRetry() {
        return this.type == 0 || this.type == 1;
    }
}
