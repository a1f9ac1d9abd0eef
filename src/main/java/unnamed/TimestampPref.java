package unnamed;

import android.content.SharedPreferences;

/**
 * A time in ms kept under one preference key; 0 until set. Without preferences it is kept in memory.
 */
public final class TimestampPref {
    public final String key;
    public SharedPreferences prefs;
    public long value;

    public TimestampPref(String key) {
        this.key = key;
    }

    public final long get() {
        return prefs != null ? prefs.getLong(key, 0L) : value;
    }

    public final void set(long time) {
        value = time;
        if (prefs != null) {
            prefs.edit().putLong(key, time).apply();
        }
    }
}
