package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

/**
 * Remembers, per key, the last day a heartbeat was sent; at most one heartbeat a day is due.
 * Dates are written through the single-thread writer.
 */
public final class HeartBeatStore {
    public static final String globalKey = "fire-global";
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
}
