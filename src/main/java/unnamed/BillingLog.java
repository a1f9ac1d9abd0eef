package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/** Logging of the billing client, and the result a billing activity hands back in its intent. */
public final class BillingLog {
    /** The lowest level that is written to the log. */
    public static final int logLevel = Log.WARN;

    private BillingLog() {
    }

    public static void warn(String tag, String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable t) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, t);
        }
    }

    public static void logWarn(String tag, String message) {
        warn(tag, message);
    }

    /** The response code of a bundle: 0 when it names none, 6 when it is missing or not a number. */
    public static int responseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The response code and debug message that a billing activity put into its result intent. */
    public static BillingOutcome resultFromIntent(Intent intent, String tag) {
        if (intent == null) {
            warn("BillingHelper", "Got null intent!");
            return new BillingOutcome(6, 0, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        String debugMessage = extras == null ? "" : extras.getString("DEBUG_MESSAGE", "");
        return new BillingOutcome(responseCodeFromBundle(extras, tag), 0, debugMessage);
    }
}
