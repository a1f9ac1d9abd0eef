package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Locale;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Records an app event with Firebase Analytics: the name as an event name, the detail as its message. */
public final class Analytics {
    private Analytics() {}

    public static void logEvent(Context context, String name, String detail) {
        String event = name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]+", "_");
        if (event.length() > 40) {
            event = event.substring(0, 40);
        }
        Bundle params = new Bundle();
        String message = detail == null ? "" : detail;
        params.putString("message", message.length() > 100 ? message.substring(0, 100) : message);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
