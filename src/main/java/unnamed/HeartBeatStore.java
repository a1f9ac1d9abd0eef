package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

/**
 * Remembers, per key, the last day a heartbeat was sent; at most one heartbeat a day is due.
 * Dates are written through the single-thread writer.
 */
public final class HeartBeatStore {
    public static final String globalKey = "fire-global";
    public static final String lastDateKey = "last-used-date";
    /** Under this key the stored heartbeat count is kept. */
    public static final CacheKey countKey = new CacheKey("fire-count");
    public final SharedPreferences prefs;
    public final ExecutorService writer;

    public HeartBeatStore(SharedPreferences prefs, ExecutorService writer) {
        this.prefs = prefs;
        this.writer = writer;
    }

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public final synchronized boolean shouldSend(String key, long millis) {
        String last = this.prefs.getString(key, null);
        return last == null || !last.equals(formatDate(millis));
    }

    public final synchronized void storeDate(String key, String date) {
        this.prefs.edit().putString(key, date).apply();
    }

    /**
     * Takes date out of the stored date set that holds it; a set left empty is removed with its
     * key. Nothing changes when no set holds the date.
     */
    public static void remove(DatabaseWriter writer, String date) {
        for (Object item : writer.getEntries().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (!(entry.getValue() instanceof Set) || !((Set) entry.getValue()).contains(date)) {
                continue;
            }
            CacheKey key = (CacheKey) entry.getKey();
            Set dates = new HashSet((Set) entry.getValue());
            dates.remove(date);
            if (dates.isEmpty()) {
                writer.checkNotFrozen();
                writer.entries.remove(key);
            } else {
                writer.set(key, dates);
            }
            return;
        }
    }
}
