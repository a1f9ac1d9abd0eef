package unnamed;

/**
 * A DRM session held by sample queues: counted per holder and closed when the last one releases
 * it. A session that could not be opened carries its error.
 */
public final class DrmSessionRef {
    public final Exception error;
    public int referenceCount = 1;

    public DrmSessionRef(Exception error) {
        this.error = error;
    }

    public synchronized void release(Object eventDispatcher) {
        if (referenceCount > 0) {
            referenceCount--;
        }
    }
}
