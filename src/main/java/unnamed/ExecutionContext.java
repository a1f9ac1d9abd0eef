package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection to a remote service that API tasks run against: the service itself and the
 * listener registrations made through it, by their key.
 */
public class ExecutionContext {
    public final ServiceClient service;
    public final Map<IdentityStringKey, Object> registrations = new HashMap<>();

    public ExecutionContext(ServiceClient service) {
        this.service = service;
    }
}
