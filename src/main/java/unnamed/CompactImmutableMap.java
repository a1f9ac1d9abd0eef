/*
 * An immutable map stored as alternating keys and values in one array. Lookups scan the first
 * entryCount pairs in order, so each get takes time linear in the size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** Immutable map keeping key i at 2i and its value at 2i + 1 of one array. */
public final class CompactImmutableMap extends ImmutableMap2 {
    public final Object[] keysAndValues;
    public final int entryCount;

    public CompactImmutableMap(Object[] keysAndValues, int entryCount) {
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
        this.size = entryCount;
    }

    @Override
    public Object get(Object key) {
        // A null key matches nothing and gives null rather than throwing.
        if (key == null) {
            return null;
        }
        for (int i = 0; i < entryCount; i++) {
            // Entry i = 1 has its key at index 2 and its value at index 3.
            if (key.equals(keysAndValues[2 * i])) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public Set entrySet() {
        // Each call builds a new view, and its size comes from entryCount.
        ImmutableEntryList entries = new ImmutableEntryList(this);
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return entryCount;
            }
        };
    }
}
