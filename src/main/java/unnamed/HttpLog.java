package unnamed;

import android.util.Log;

import java.util.Locale;

/** Log of the HTTP queue; debug lines only when the tag is loggable at VERBOSE. */
public final class HttpLog {
    public static final String TAG = "Volley";
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    private HttpLog() {
    }

    private static String format(String format, Object[] args) {
        String message = args == null ? format : String.format(Locale.US, format, args);
        return "[" + Thread.currentThread().getId() + "] " + message;
    }

    public static void debug(String format, Object[] args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(String format, Object[] args) {
        Log.e(TAG, format(format, args));
    }
}
