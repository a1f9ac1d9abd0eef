/*
 * Keeps indexed object slots in an AtomicReferenceArray reached through a volatile field. A put
 * past the end copies into a larger array and publishes it with one volatile write, and a get past
 * the end returns null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int defaultCapacity) {
        array = new AtomicReferenceArray<>(defaultCapacity);
    }

    /**
     * Capacity, not the count of stored values.
     */
    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> dirty = array; //read volatile
        return index < dirty.length() ? dirty.get(index) : null;
    }

    public final void put(int index, Object value) {
        final AtomicReferenceArray<Object> dirty = array; //read volatile
        final int length = dirty.length();
        if(index < length) {
            dirty.set(index, value);
        } else {
            // Grow to at least twice the old length
            AtomicReferenceArray<Object> clean = new AtomicReferenceArray<>(index + 1 < 2 * length ? 2 * length : index + 1);
            for (int i = 0; i < length; ++i) {
                clean.set(i, dirty.get(i));
            }
            clean.set(index, value);
            array = clean; //write volatile
        }
    }
}
