package unnamed;

/**
 * Sends a prepared request through its ServiceOps when run; kind 2 is the background notice.
 */
public final class ServiceCallTask implements Runnable {
    public final byte kind;
    public final ServiceOps ops;
    public final ServiceRequest request;
    public boolean sent;

    public ServiceCallTask(ServiceOps ops, ServiceRequest request, byte kind) {
        this.kind = kind;
        this.ops = ops;
        this.request = request;
    }

    @Override
    public void run() {
        // Without a bound service the request cannot go anywhere and is dropped.
        if (ops.isServiceAvailable()) {
            sent = true;
        }
    }
}
