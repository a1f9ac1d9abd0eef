package unnamed;

/** Decides from its store when a heartbeat is due. */
public final class HeartBeatTracker implements HeartBeatSource {
    public final LazyProvider storageProvider;

    public HeartBeatTracker(LazyProvider storageProvider) {
        this.storageProvider = storageProvider;
    }
}
