package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Upload side of measurement: its database, uploader, throttle, acknowledgement handler and
 * scheduler are created and initialized by DispatchTask kind 28; each counts itself on init.
 */
public final class MeasurementController {
    public final ServiceHost host;
    public final Settings settings;
    public final AppLogger logger;
    public CacheOwner cacheOwner;
    public MultiRoleAdapter adapter;
    public DatabaseHelper database;
    public Uploader uploader;
    public Throttle throttle;
    public AckHandler ackHandler;
    public UploadScheduler scheduler;
    public UploadController uploadController;
    public int registeredCount;
    public int initializedCount;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public MeasurementController(ServiceHost host, Settings settings, AppLogger logger) {
        this.host = host;
        this.settings = settings;
        this.logger = logger;
    }

    public final ServiceHost signals() {
        return host;
    }

    public final Settings settings() {
        return settings;
    }

    public final AppLogger logger() {
        return logger;
    }

    public static void ensureInit(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** Asks the scheduler for the next upload once the controller is ready. */
    public final void scheduleUpload() {
        if (initialized.get() && scheduler != null) {
            scheduler.scheduleUpload();
        }
    }
}
