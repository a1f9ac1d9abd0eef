package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry, ReadOnlyMarker {
    public final Object key;
    public final MapValue value;
    public MapNode next;
    public MapNode previous;
    public boolean wasRemoved;

    public MapNode(Object key, MapValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof MapNode
                && key.equals(((MapNode) other).key)
        ) {
            return value == ((MapNode) other).value;
        } else return false;
    }

    public final Object getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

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
