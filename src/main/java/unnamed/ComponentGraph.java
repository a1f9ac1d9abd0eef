package unnamed;

/**
 * Makes the event transport's uploader settings from the context, the backend registry, the event
 * store, the work scheduler, the clock, the guard and the client-health store that it is given.
 */
public final class ComponentGraph implements ConfigProvider {
    public final AppContextHolder holder;
    public final ValueProvider backendRegistry;
    public final ValueProvider eventStore;
    public final DbRecord workScheduler;
    public final ValueProvider clock;
    public final ValueProvider guard;
    public final ValueProvider clientHealthStore;

    public ComponentGraph(AppContextHolder holder, ValueProvider backendRegistry, ValueProvider eventStore, DbRecord workScheduler,
            ValueProvider clock, ValueProvider guard, ValueProvider clientHealthStore) {
        this.holder = holder;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.guard = guard;
        this.clientHealthStore = clientHealthStore;
    }

    @Override
    public Object get() {
        return new ConfigSettings();
    }

    /** The uploader has no upload configuration of the session kind. */
    @Override
    public Config2 getConfig() {
        throw new UnsupportedOperationException("ComponentGraph makes uploader settings only");
    }
}
