/*
 * A Set view whose size, membership and updates all go to the map. The anonymous iterator keeps a
 * cursor into the sorted array part and switches to the overflow set's own iterator once the array
 * is used up.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The entry set of a small sorted map: kind 1 views a SmallSortedMap, kind 2 a SmallSortedMap2.
 * Iteration walks the array entries in key order and then the overflow entries; changes go
 * through the map.
 */
public final class EntrySetView extends AbstractSet {
    public final Object target;
    public final byte kind;

    public EntrySetView(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    private Map map() {
        return (Map) target;
    }

    /**
     * This is read again on every hasNext and next, so entries added or removed through the map
     * during iteration change where the cursor points.
     */
    private int arrayCount() {
        return kind == 1 ? ((SmallSortedMap) target).entryList.size() : ((SmallSortedMap2) target).entryCount;
    }

    private Map.Entry arrayEntry(int i) {
        return kind == 1 ? ((SmallSortedMap) target).getEntryAt(i) : ((SmallSortedMap2) target).getEntryAt(i);
    }

    private Set overflowEntries() {
        return kind == 1 ? ((SmallSortedMap) target).getOverflowEntrySet() : ((SmallSortedMap2) target).getOverflowEntrySet();
    }

    @Override
    public final int size() {
        return map().size();
    }

    @Override
    public final boolean contains(Object o) {
        // An entry matches only when its key is present and the mapped value is equal, with null
        // equal to null.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        if (!map().containsKey(key)) {
            return false;
        }
        Object value = map().get(key);
        Object expected = entry.getValue();
        return value == expected || (value != null && value.equals(expected));
    }

    @Override
    public final boolean add(Object o) {
        // If the same key is present with an equal value, nothing changes and the result is false.
        // If the key maps to another value, that value is replaced and the result is true.
        Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            return false;
        }
        map().put(entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        // Removal is by key, and only after contains has confirmed the value, so an entry with a
        // differing value leaves the map unchanged.
        if (!contains(o)) {
            return false;
        }
        map().remove(((Map.Entry) o).getKey());
        return true;
    }

    @Override
    public final void clear() {
        map().clear();
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            // This is -1 before the first next. After the array part it keeps growing while
            // overflow entries are returned.
            private int position = -1;
            private Iterator overflow;
            private Map.Entry last;

            // Because hasNext short-circuits, the overflow set is fetched only once the array part
            // is exhausted.
            private Iterator overflow() {
                if (overflow == null) {
                    overflow = overflowEntries().iterator();
                }
                return overflow;
            }

            @Override
            public boolean hasNext() {
                return position + 1 < arrayCount() || overflow().hasNext();
            }

            @Override
            public Object next() {
                // Example: with two array entries, the third next sets position to 2, which is not
                // below arrayCount, so the first overflow entry is returned.
                position++;
                if (position < arrayCount()) {
                    last = arrayEntry(position);
                } else if (overflow().hasNext()) {
                    last = (Map.Entry) overflow().next();
                } else {
                    throw new NoSuchElementException();
                }
                return last;
            }

            @Override
            public void remove() {
                // last is cleared after each removal, so a second remove without a next in between
                // fails here.
                if (last == null) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                if (position < arrayCount()) {
                    map().remove(last.getKey());
                    // The array closed the gap, so the next entry is now at this position.
                    position--;
                } else {
                    overflow().remove();
                }
                last = null;
            }
        };
    }
}
