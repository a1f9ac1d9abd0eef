/*
 * Builds cache values on a miss in one of two modes chosen by the constructor. Mode 0 turns a SQL
 * string key into a prepared statement from the holder's connection and closes that statement when
 * it is released. Mode 1 treats the key as an app id, loads that app's stored config from the
 * database, parses it and stores it through the owner, then returns the owner's cached entry for
 * that id, or null when the database has no record.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cache whose values are created on a miss; the mode chosen by the constructor decides how.
 */
public final class KeyedCache extends CacheBase {
    /**
     * source is a CacheHolder in mode 0 and a CacheOwner in mode 1; each branch casts it
     * accordingly.
     */
    public final byte mode; public final Object source;
    @Override
    public final Object get(Object objKey_) {
        switch (mode) {
            case 0: return ((CacheHolder)source).connection.prepare((String) objKey_);
            default: {
                String appId = (String) objKey_;
                Checks2.checkNotEmpty(appId);
                CacheOwner cacheOwner = (CacheOwner) source;
                cacheOwner.checkThread();
                Checks2.checkNotEmpty(appId);
                ConfigDatabase schemaManager = cacheOwner.services.database;
                Guards.checkInitialized(schemaManager);
                // A null record leaves entry null, so this miss returns null without touching the
                // config cache.
                DbRecord dbRecord = schemaManager.getConfigRecord(appId);
                CacheEntry entry = null;
                if (dbRecord == null) {
                } else {
                    AppLogger logger = ((ServiceContainer) cacheOwner.container).logger;
                    ServiceContainer.checkInitialized(logger);
                    logger.verbose.log(appId, "Populate EES config from database on cache miss. appId");
                    // Parsing and storing go through the owner, so the value returned is read back
                    // from its configCache rather than taken from the parse result directly.
                    cacheOwner.storeConfig(appId, cacheOwner.parseConfig(appId, (byte[]) dbRecord.primary));
                    LinkedHashMap loadedCache;
                    CacheBase xxx = cacheOwner.configCache;
                    // Copy the cached entries while holding the cache lock
                    synchronized (xxx.lock) {
                        Set entrySet = xxx.entries.map.entrySet();
                        entrySet.getClass();
                        // The copy is sized to the current entry count and filled in the map's
                        // iteration order while the lock is held.
                        loadedCache = new LinkedHashMap<>(entrySet.size());
                        Iterable iterable = xxx.entries.map.entrySet();
                        iterable.getClass();
                        for (Map.Entry member : (Iterable<Map.Entry>) iterable) {
                            loadedCache.put(member.getKey(), member.getValue());
                        }
                    }

                    // The lookup runs on the copy after the lock is released.
                    entry = (CacheEntry) loadedCache.get(appId);
                }
                return entry;
            }
        }
    }
    @Override
    public void release(Object objKey_, Object cursor, Object stmt) {
        try {
            switch(mode) { case 0: {
                objKey_.getClass();
                AutoCloseable closeable = (SqlStatement) cursor;
                // In mode 0 the cached value is a SqlStatement and closing it ends its use; the
                // key and third argument are not used.
                closeable.close(); return; }
                // Mode 1 falls back to CacheBase's own release.
                default: super.release(objKey_, cursor, stmt); return; }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates as the same throwable without wrapping.
            throw sneakyThrow(thrown);
        }
    }
    public KeyedCache(CacheHolder fValues) { super(25); mode = 0;source=fValues; }
    public KeyedCache(CacheOwner fValues) { super(20); mode = 1;source=fValues; }

    // Rethrows a checked exception from close() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
