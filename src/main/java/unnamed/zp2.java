/*
 * Builds an insertion-ordered, read-only map from a flat array in which pair i sits at indices 2i
 * and 2i+1. A null key or value, or a repeated key, throws.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class zp2 {
    private zp2() {
    }

    /** Builds an unmodifiable map of the first size key/value pairs laid out one after another. */
    public static Map a(int size, Object[] keysAndValues, Object unused) {
        Map map = new LinkedHashMap(size * 2);
        for (int i = 0; i < size; i++) {
            Object key = keysAndValues[i + i];
            Object value = keysAndValues[i + i + 1];
            if (key == null || value == null) {
                throw new NullPointerException("null key or value at entry " + i);
            }
            // put returns the earlier value for a repeated key; since values are never null here,
            // a non-null return means a duplicate.
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
