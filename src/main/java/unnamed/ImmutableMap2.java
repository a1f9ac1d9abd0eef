/*
 * Base for read-only maps: subclasses give get and the entries and keep the size field, while put,
 * remove, putAll and clear all throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** A map that cannot change after it is made; size is its entry count. */
public abstract class ImmutableMap2 extends AbstractMap {
    /**
     * Nothing here updates this; whoever fills the map must keep it equal to the entry count, as
     * size() returns it without counting.
     */
    public int size;

    @Override
    public abstract Object get(Object key);

    @Override
    public int size() {
        return size;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
