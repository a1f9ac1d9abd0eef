package unnamed;

/** The global metrics of a log batch; they hold the storage metrics of the event store. */
public final class StorageMetrics {
    public final Object storageMetrics;

    public StorageMetrics(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    public Object getStorageMetrics() {
        return storageMetrics;
    }
}
