package unnamed;

/** Retry policy of one request: the current socket timeout, how often it was retried and the limit. */
public final class RetryState {
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    public int timeoutMs;
    public int retryCount;
    public final int maxRetries;
    public final float backoffMultiplier;

    public RetryState() {
        this(DEFAULT_TIMEOUT_MS, 1, 1.0f);
    }

    public RetryState(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
