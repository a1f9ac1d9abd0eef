package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache of at most maxSize entries. lookup finds a key's value, making it
 * through get on a miss; release is told of each value that leaves the cache. entries.map is read
 * and written under lock.
 */
public class CacheBase {
    public final Object lock = new Object();
    public final Entries entries = new Entries();
    public final int maxSize;

    public static final class Entries {
        public final LinkedHashMap map = new LinkedHashMap(0, 0.75f, true);
    }

    public CacheBase(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    /** Makes the value for a key that is not cached; null when there is none. */
    public Object get(Object key) {
        return null;
    }

    /** Told that oldValue left the cache under key, replaced by newValue (null when evicted or removed). */
    public void release(Object key, Object oldValue, Object newValue) {
    }

    /** The cached value for key, made and cached on a miss. */
    public final Object lookup(Object key) {
        synchronized (lock) {
            Object cached = entries.map.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Object created = get(key);
        if (created == null) {
            return null;
        }
        Object previous;
        synchronized (lock) {
            previous = entries.map.put(key, created);
            if (previous != null) {
                // another thread cached a value first: keep that one
                entries.map.put(key, previous);
            }
        }
        if (previous != null) {
            release(key, created, previous);
            return previous;
        }
        trimToSize();
        return created;
    }

    public final Object put(Object key, Object value) {
        Object previous;
        synchronized (lock) {
            previous = entries.map.put(key, value);
        }
        if (previous != null) {
            release(key, previous, value);
        }
        trimToSize();
        return previous;
    }

    public final Object remove(Object key) {
        Object previous;
        synchronized (lock) {
            previous = entries.map.remove(key);
        }
        if (previous != null) {
            release(key, previous, null);
        }
        return previous;
    }

    public final void evictAll() {
        while (true) {
            Map.Entry eldest;
            synchronized (lock) {
                if (entries.map.isEmpty()) {
                    return;
                }
                eldest = (Map.Entry) entries.map.entrySet().iterator().next();
                entries.map.remove(eldest.getKey());
            }
            release(eldest.getKey(), eldest.getValue(), null);
        }
    }

    private void trimToSize() {
        while (true) {
            Map.Entry eldest;
            synchronized (lock) {
                if (entries.map.size() <= maxSize) {
                    return;
                }
                eldest = (Map.Entry) entries.map.entrySet().iterator().next();
                entries.map.remove(eldest.getKey());
            }
            release(eldest.getKey(), eldest.getValue(), null);
        }
    }
}
