/*
 * Keeps three parallel arrays and a size. indexOf finds a key or where it belongs, put and
 * removeAt shift the arrays to keep hashes ascending, and the index accessors read or replace
 * entries in place.
 */
package unnamed;

/**
 * A map kept in arrays: hashes sorted ascending, with keys and values at the same index. Lookups
 * search the hashes by bisection and then compare keys among equal hashes.
 */
public class IterableArrayMap {
    public int[] hashes = new int[0];
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public int size;

    public final int indexOf(Object key) {
        // A null key is stored with hash 0 and is found like any other key.
        int hash = key == null ? 0 : key.hashCode();
        int lo = 0;
        int hi = size - 1;
        int found = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (hashes[mid] < hash) {
                lo = mid + 1;
            } else if (hashes[mid] > hash) {
                hi = mid - 1;
            } else {
                found = mid;
                break;
            }
        }
        if (found < 0) {
            // When no hash matches, lo is where the hash belongs and is returned as ~lo: for
            // hashes [3, 9] and hash 5, lo ends at 1 and this returns -2.
            return ~lo;
        }
        if (Equality.areEqual(key, keys[found])) {
            return found;
        }
        // Keys with the same hash form a run of equal hashes, which is searched to the right of
        // the hit and then to the left.
        int end;
        for (end = found + 1; end < size && hashes[end] == hash; end++) {
            if (Equality.areEqual(key, keys[end])) {
                return end;
            }
        }
        for (int i = found - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Equality.areEqual(key, keys[i])) {
                return i;
            }
        }
        // When the hash is present but the key is not, ~end points just past the run, so put adds
        // the key after its collisions: hashes [3, 5, 5, 9] with no equal key give end 3 and
        // return -4.
        return ~end;
    }

    public final Object keyAt(int index) {
        return keys[index];
    }

    public final Object valueAt(int index) {
        return values[index];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? values[index] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        if (size == hashes.length) {
            // Grows to 4 slots at first, then by half again: 4, 6, 9, 13.
            int capacity = size < 4 ? 4 : size + (size >> 1);
            hashes = java.util.Arrays.copyOf(hashes, capacity);
            keys = java.util.Arrays.copyOf(keys, capacity);
            values = java.util.Arrays.copyOf(values, capacity);
        }
        // Shifts the entries from index onward one slot right; when index equals size, nothing
        // moves.
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        hashes[index] = key == null ? 0 : key.hashCode();
        keys[index] = key;
        values[index] = value;
        size++;
        return null;
    }

    public final Object removeAt(int index) {
        Object old = values[index];
        int moved = size - index - 1;
        System.arraycopy(hashes, index + 1, hashes, index, moved);
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        // Slots past size are set to null so that removed keys and values are no longer
        // referenced.
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public void clear() {
        hashes = new int[0];
        keys = new Object[0];
        values = new Object[0];
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }
}
