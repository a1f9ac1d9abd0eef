package unnamed;

/**
 * A DRM session taken ahead of playback for one track format: TaskRunnable kind 18 acquires it
 * from its manager on the playback thread unless it was released first.
 */
public final class PreacquiredDrmSession {
    public final DrmSessionPool manager;
    public final Object eventDispatcher;
    public DrmSessionRef session;
    public boolean released;

    public PreacquiredDrmSession(DrmSessionPool manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
