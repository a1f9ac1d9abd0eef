/*
 * Shared static set of entries kept in insertion order, without duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class RequestRegistry {
    public static final LinkedHashSet entries = new LinkedHashSet<>();
}
