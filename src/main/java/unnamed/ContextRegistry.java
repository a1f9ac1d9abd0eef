package unnamed;

import java.util.HashMap;

/** Records by request source, shared by the clients that use them. */
public final class ContextRegistry {
    public final HashMap records = new HashMap();
}
