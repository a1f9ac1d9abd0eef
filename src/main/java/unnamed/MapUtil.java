/*
 * Static map helpers: a one-entry HashMap, and a read-only view that shows later changes to the
 * wrapped map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtil {
    private MapUtil() {
    }

    public static HashMap hashMapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map unmodifiable(Map map) {
        return Collections.unmodifiableMap(map);
    }
}
