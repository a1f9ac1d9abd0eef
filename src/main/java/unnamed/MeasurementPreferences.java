/*
 * Typed access to stored measurement values in SharedPreferences. Only the last-active time, under
 * the key "last_active_time", is held here, and it reads as 0 when it was never written.
 */
package unnamed;

import android.content.SharedPreferences;

/** Stored measurement state, such as when the app was last active. */
public final class MeasurementPreferences {
    public final LongPreference lastActiveTime;

    public MeasurementPreferences(SharedPreferences preferences) {
        this.lastActiveTime = new LongPreference(preferences, "last_active_time");
    }

    public static final class LongPreference {
        public final SharedPreferences preferences;
        public final String key;

        public LongPreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        /**
         * Returns 0 when the key is absent. set writes with apply, so the in-memory value changes
         * at once and the disk write happens asynchronously.
         */
        public final long get() {
            return this.preferences.getLong(this.key, 0L);
        }

        public final void set(long value) {
            this.preferences.edit().putLong(this.key, value).apply();
        }
    }
}
