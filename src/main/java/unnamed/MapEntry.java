/*
 * A mutable key-value entry that is ordered by its key. equals and hashCode follow the Map.Entry
 * contract, so it matches entries of other maps. setValue runs the owner's checkMutable before
 * changing the value when the owner is one of the two small sorted map types.
 */
package unnamed;

import java.util.Map;

/** An entry kept in the array part of a small sorted map; setValue goes through the owner's mutability check. */
public final class MapEntry implements Map.Entry, Comparable {
    public final Object owner;
    public final Comparable key;
    public Object value;

    public MapEntry(Object owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // An owner of any other type skips the check, and the value is replaced without it.
        if (owner instanceof SmallSortedMap) {
            ((SmallSortedMap) owner).checkMutable();
        } else if (owner instanceof SmallSortedMap2) {
            ((SmallSortedMap2) owner).checkMutable();
        }
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public final int compareTo(Object other) {
        // Expects other to be a MapEntry and this key to be non-null. The keys' own ordering
        // decides.
        return key.compareTo(((MapEntry) other).key);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // Compares key and value with null-aware equality, so this entry equals any Map.Entry with
        // the same pair, such as a HashMap entry.
        return equal(key, entry.getKey()) && equal(value, entry.getValue());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, with a null side counting as 0. Equal entries from
        // other maps therefore hash alike.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        // Renders the entry as key=value, for example "b=2".
        return key + "=" + value;
    }
}
