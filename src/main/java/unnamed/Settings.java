package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics settings of the app: its id, the cache owner, restriction and per-package flag
 * overrides; a flag without an override answers its own default.
 */
public final class Settings {
    public String appId;
    public CacheOwner cacheOwner;
    public boolean restricted;
    public final Map<String, Object> overrides = new HashMap<>();

    public final boolean isRestricted() {
        return restricted;
    }

    public final Object value(String packageName, Flag flag) {
        Object override = packageName != null ? overrides.get(packageName + ":" + flag) : null;
        return override != null ? override : flag.get(null);
    }

    public final boolean isEnabled(String packageName, Flag flag) {
        Object value = value(packageName, flag);
        return value instanceof Boolean && (Boolean) value;
    }

    public final long getLong(String packageName, Flag flag) {
        Object value = value(packageName, flag);
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }
}
