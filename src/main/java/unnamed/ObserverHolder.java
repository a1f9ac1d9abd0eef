package unnamed;

/**
 * What a loader subscription fills in: queue is the EventQueue it reports to, source the loaded
 * data and entry the processor built from it.
 */
public final class ObserverHolder {
    public Object queue;
    public Object source;
    public DefaultEntry entry;

    public ObserverHolder(Object queue) {
        this.queue = queue;
    }
}
