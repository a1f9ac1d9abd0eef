package unnamed;

/**
 * Owner of the per-app config cache: reads missing configs from the config database through
 * services, parses them and stores them in the cache; work runs on one thread.
 */
public final class CacheOwner {
    public final Services services = new Services();
    public Object container;
    public final KeyedCache configCache = new KeyedCache(this);
    public Thread thread;

    public static final class Services {
        public ConfigDatabase database;
    }

    public final void checkThread() {
        if (thread != null && Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final CacheEntry parseConfig(String appId, byte[] data) {
        return data == null ? null : new CacheEntry(data);
    }

    public final void storeConfig(String appId, CacheEntry entry) {
        if (entry == null) {
            return;
        }
        synchronized (configCache.lock) {
            configCache.entries.map.put(appId, entry);
        }
    }
}
