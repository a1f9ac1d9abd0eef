package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A writable set of stored entries, kept by CacheKey in the order they were first written. */
public final class DatabaseWriter {
    public final Map entries = new LinkedHashMap();
    /** Set once the edit is handed back; from then on no entry may change. */
    public final AtomicBoolean frozen = new AtomicBoolean(false);

    /** The entries as they stand, read-only. */
    public Map getEntries() {
        return Collections.unmodifiableMap(entries);
    }

    /** Stores value under name, replacing what was there. */
    public void write(String name, String value) {
        checkNotFrozen();
        entries.put(new CacheKey(name), value);
    }

    /** Records the time (ms) from which the named table counts as updated. */
    public void update(String tableName, long since) {
        checkNotFrozen();
        entries.put(new CacheKey(tableName), since);
    }

    /** Refuses a change once the writer is frozen. */
    public void checkNotFrozen() {
        if (frozen.get()) {
            throw new IllegalStateException("The entries may not change once handed back.");
        }
    }

    /** Stores value under key, replacing what was there. */
    public void set(CacheKey key, Object value) {
        checkNotFrozen();
        entries.put(key, value);
    }
}
