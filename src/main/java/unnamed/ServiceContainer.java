package unnamed;

/** Holds the shared services, such as the logger, that the workers reach through their owner. */
public final class ServiceContainer {
    public AppLogger logger;

    public ServiceContainer(AppLogger logger) {
        this.logger = logger;
    }

    public static void checkInitialized(Object service) {
        if (service == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
