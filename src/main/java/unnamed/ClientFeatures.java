package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids of the requests a client sends to its service. */
public final class ClientFeatures {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    /** Id of the request being built, taken from a counter shared by all clients. */
    public static int requestId = nextId.getAndIncrement();

    private ClientFeatures() {
    }
}
