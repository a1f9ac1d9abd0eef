package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A writable set of stored entries, kept by CacheKey in the order they were first written. */
public final class DatabaseWriter {
    public final Map entries = new LinkedHashMap();

    /** The entries as they stand, read-only. */
    public Map getEntries() {
        return Collections.unmodifiableMap(entries);
    }

    /** Stores value under name, replacing what was there. */
    public void write(String name, String value) {
        entries.put(new CacheKey(name), value);
    }

    /** Records the time (ms) from which the named table counts as updated. */
    public void update(String tableName, long since) {
        entries.put(new CacheKey(tableName), since);
    }
}
