package unnamed;

/** An auth token with its lifetime in seconds and the time (seconds since the epoch) it was created. */
public final class SpanResult {
    public final long expiresIn;
    public final long createdAt;
    public final String spanText;

    public SpanResult(long expiresIn, long createdAt, String spanText) {
        this.expiresIn = expiresIn;
        this.createdAt = createdAt;
        this.spanText = spanText;
    }
}
