package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.IOException;

/**
 * A file-backed data store: storage says which file, and connection opens it on first use,
 * claiming the file so that no second store uses it at once.
 */
public final class Producer {
    public final FileStorage storage;
    public final LazyValue connection;
    public final LazyValue coordinator;
    /** The latest state read: PendingOutcome until the first read. */
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(PendingOutcome.INSTANCE);

    public Producer(FileStorage storage) {
        this.storage = storage;
        this.connection = new LazyValue(() -> new DataStoreProvider(this, (byte) 1).create());
        this.coordinator = new LazyValue(() -> new DataStoreProvider(this, (byte) 0).create());
    }

    /** The coordinator of the file, which keeps the version of its data. */
    public FileCoordinator counter() {
        return (FileCoordinator) coordinator.getValue();
    }

    /**
     * Reads the stored data (null when nothing was stored yet). The read finishes at once, so the
     * continuation is never suspended; requireLock is kept for callers that read under the lock.
     */
    public Object produce(boolean requireLock, ContinuationCallback continuation) {
        try {
            Object data = ((FileConnection) connection.getValue()).readBytes();
            stateFlow.setValue(new SuccessOutcome(data));
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read the data store file", e);
        }
    }
}
