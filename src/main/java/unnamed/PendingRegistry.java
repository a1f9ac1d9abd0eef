package unnamed;

import java.util.HashMap;

/** Consumers waiting for the result of a request, as lists by the request's key; guarded by lock. */
public final class PendingRegistry {
    public static final Object lock = new Object();
    public static final HashMap pending = new HashMap();

    private PendingRegistry() {
    }
}
