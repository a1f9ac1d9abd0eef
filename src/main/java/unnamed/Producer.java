package unnamed;

import java.io.IOException;

/**
 * A file-backed data store: storage says which file, and connection opens it on first use,
 * claiming the file so that no second store uses it at once.
 */
public final class Producer {
    public final FileStorage storage;
    public final LazyValue connection;
    public final LazyValue coordinator;

    public Producer(FileStorage storage) {
        this.storage = storage;
        this.connection = new LazyValue(() -> new DataStoreProvider(this, (byte) 1).create());
        this.coordinator = new LazyValue(() -> new DataStoreProvider(this, (byte) 0).create());
    }

    /**
     * Reads the stored data (null when nothing was stored yet). The read finishes at once, so the
     * continuation is never suspended; requireLock is kept for callers that read under the lock.
     */
    public Object produce(boolean requireLock, ContinuationCallback continuation) {
        try {
            return ((FileConnection) connection.getValue()).readBytes();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read the data store file", e);
        }
    }
}
