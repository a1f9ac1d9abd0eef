/*
 * A read-only map entry that links to neighbouring entries through next and previous and carries a
 * wasRemoved flag. setValue always throws.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class Node2 implements Map.Entry, KMappedMarker {
    public final Object key;
    public final MapValue value;
    public Node2 next;
    public Node2 previous;
    public boolean wasRemoved;

    public Node2(Object key, MapValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof Node2
                && key.equals(((Node2) other).key)
        ) {
            // Keys are compared with equals, but values must be the very same object.
            return value == ((Node2) other).value;
        } else return false;
    }

    public final Object getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    /**
     * Adds the value hash to 31 times the key hash, so a key hash of 2 and a value hash of 5 give
     * 67.
     */
    public final int hashCode() {
        return 31 * key.hashCode() + value.hashCode();
    }

    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final String toString() {
        return "Entry(key=" + key + ", value=" + value + ')';
    }
}
