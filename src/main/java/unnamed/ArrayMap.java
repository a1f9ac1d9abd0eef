/*
 * Adapts IterableArrayMap to java.util.Map, with a mutability flag that put, remove and clear
 * check before changing anything. The key and entry sets are MapView objects over this map, while
 * values returns a fresh ArrayList copy that does not follow later changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * An IterableArrayMap that is a java.util.Map; its entry and key sets are MapView write-through
 * views. Once made immutable every change fails.
 */
public class ArrayMap extends IterableArrayMap implements Map {
    public boolean isMutable = true;

    public final void makeImmutable() {
        isMutable = false;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Equality.areEqual(value, values[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks keys, not values: the result is true when every element of the collection is a key
     * here, and an empty collection gives true.
     */
    public boolean containsAll(Collection collection) {
        for (Object key : collection) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object put(Object key, Object value) {
        ensureMutable();
        return super.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        ensureMutable();
        int index = indexOf(key);
        // A missing key returns null and leaves the map unchanged, which is the same result as
        // removing a key mapped to null.
        return index >= 0 ? removeAt(index) : null;
    }

    @Override
    public void putAll(Map map) {
        // Goes through put, so an immutable map throws on the first entry; an empty argument adds
        // nothing and does not throw.
        for (Object entry : map.entrySet()) {
            put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public Set keySet() {
        return new MapView(this, (byte) 1);
    }

    @Override
    public Collection values() {
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            list.add(values[i]);
        }
        return list;
    }

    @Override
    public Set entrySet() {
        return new MapView(this, (byte) 0);
    }
}
