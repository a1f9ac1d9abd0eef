package unnamed;

import java.util.HashSet;

/** The app's queue of HTTP requests: the set of requests in flight, locked while it is walked. */
public final class NetworkQueue {
    public final HashSet currentRequests = new HashSet();
}
