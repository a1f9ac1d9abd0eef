package unnamed;

/**
 * Part of a ServiceHost that must be initialized once before use and runs on the host's worker
 * thread; core and host are the same owner.
 */
public abstract class ServiceComponent {
    public final Object host;
    public final Object core;
    public boolean initialized;

    public ServiceComponent(ServiceHost host) {
        this.host = host;
        this.core = host;
        host.registeredCount++;
    }

    /** True when the component needs no work beyond being marked initialized. */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        ((ServiceHost) host).initializedCount++;
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void checkMain() {
        ((ServiceHost) host).checkMain();
    }
}
