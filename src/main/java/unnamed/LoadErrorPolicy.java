package unnamed;

/** How a media source retries failed loads: the delay before retry number count, or -1 to give up. */
public interface LoadErrorPolicy {
    long getRetryDelayMsFor(int dataType, Exception error, int count);
}
