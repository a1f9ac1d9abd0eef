package unnamed;

import android.content.Context;

/**
 * Measurement core: owns the log, the event queue, the service config, preferences, lifecycle
 * tracking, settings and the batch uploader. Components are checked before use: requireInit for
 * being created, requireReady/requireActive/requireStarted also for being initialized.
 */
public class AppCore extends ServiceHost {
    public final AppLogger logger = new AppLogger();
    public final EventQueue eventQueue = EventQueue.getInstance();
    public final Settings settings = new Settings();
    public Config config;
    public Prefs prefs;
    public ServiceComponent lifecycle;
    public EngagementTimer batchUploader;
    public ServiceOps serviceOps;

    public AppCore(Context context, Clock clock) {
        super(context, clock);
    }

    public final ServiceOps serviceOps() {
        requireInit(serviceOps);
        return serviceOps;
    }

    public static void requireInit(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireReady(Object component) {
        requireInit(component);
        if (component instanceof ServiceComponent && !((ServiceComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    public static void requireActive(Object component) {
        requireReady(component);
    }

    public static void requireStarted(Object component) {
        requireReady(component);
    }
}
