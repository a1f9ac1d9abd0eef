package unnamed;

/**
 * Holds the ServiceOps that a service connection reports to.
 */
public final class ServiceHolder {
    public final ServiceOps ops;

    public ServiceHolder(ServiceOps ops) {
        this.ops = ops;
    }
}
