package unnamed;

import java.util.LinkedHashMap;

/**
 * Observers of a lifecycle in the order they were added, each with its ObserverWithState.
 */
public final class ObserverMap extends LinkedHashMap<Object, Object> {

    public final boolean contains(Object observer) {
        return containsKey(observer);
    }
}
