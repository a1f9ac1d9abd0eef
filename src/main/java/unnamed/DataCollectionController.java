package unnamed;

/**
 * Data collection switch of measurement: a default state that may be unset, the log, the work
 * queue and the bridge to the service that stores upload state.
 */
public final class DataCollectionController {
    public final AppLogger log = new AppLogger();
    public Queue queue;
    public ServiceBridge bridge;
    public Boolean defaultCollection;
    public boolean manifestEnabled = true;

    public final boolean isCollectionEnabled() {
        return defaultCollection != null ? defaultCollection : manifestEnabled;
    }

    public final ServiceBridge serviceBridge() {
        ensureInitialized(bridge);
        return bridge;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureReady(Object component) {
        ensureInitialized(component);
    }

    public static void start(Object component) {
        ensureInitialized(component);
    }
}
