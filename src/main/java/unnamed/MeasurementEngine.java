package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;

/**
 * Runs measurement uploads on its worker thread: the batch queue, the network state, the log,
 * whether an upload is under way, and the apps whose uploads wait to be processed.
 */
public final class MeasurementEngine {
    public final AppLogger logger = new AppLogger();
    public final Worker worker = new Worker();
    public final ArrayDeque<String> pendingApps = new ArrayDeque<>();
    public BatchStore batchStore;
    public NetworkMonitor networkMonitor;
    public boolean initialized;
    public boolean uploading;
    public boolean uploadScheduled;
    /** Delay before a scheduled upload, in milliseconds. */
    public long uploadDelayMs = 60000L;
    public long nextUploadAt;

    public MeasurementEngine(BatchStore batchStore, NetworkMonitor networkMonitor) {
        this.batchStore = batchStore;
        this.networkMonitor = networkMonitor;
        this.initialized = true;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public final Worker worker() {
        return worker;
    }

    public final AppLogger logs() {
        return logger;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** Queues the next upload for the app; it starts when the queue is processed. */
    public final void uploadNext(String appId) {
        if (!pendingApps.contains(appId)) {
            pendingApps.add(appId);
        }
    }

    public final void scheduleUpload() {
        uploadScheduled = true;
        nextUploadAt = System.currentTimeMillis() + uploadDelayMs;
    }

    /** Starts the next queued upload unless one is under way. */
    public final void processQueue() {
        if (uploading || pendingApps.isEmpty()) {
            return;
        }
        String appId = pendingApps.peek();
        ensureInitialized(batchStore);
        if (!batchStore.hasPendingUploads(appId)) {
            pendingApps.poll();
            processQueue();
        }
    }

    /**
     * A finished upload for the app: a success (200, 204 or 304 with no error) clears the app from
     * the queue; anything else is logged and a later upload is scheduled.
     */
    public final void handleUploadResult(boolean fromQueue, int status, Throwable error, byte[] body, String appId, ArrayList batches, Map headers) {
        worker.verifyThread();
        checkInitialized();
        try {
            if ((status == 200 || status == 204 || status == 304) && error == null) {
                logger.verbose.log("Successful upload. Got network response. code, size", status, body == null ? 0 : body.length);
                pendingApps.remove(appId);
            } else {
                logger.warning.log("Network upload failed. Will retry later. code, error", status, error);
                scheduleUpload();
            }
        } finally {
            uploading = false;
            processQueue();
        }
    }

    /** The thread measurement work must run on, once it is set. */
    public static final class Worker {
        public Thread thread;

        public final void verifyThread() {
            if (thread != null && Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
