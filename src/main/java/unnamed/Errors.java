/*
 * Static helpers that turn a call into either a thrown exception or a log line, so each call site
 * stays one statement. Every throwing method throws unconditionally, and several differ only in
 * name. The logging methods write under the tag Errors.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class Errors {
    private static final String TAG = "Errors";

    private Errors() {}

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failEmpty() {
        throw new NoSuchElementException();
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    /** Joins the parts into one message. */
    public static void illegalArgument(Object... parts) {
        // Each part is appended in its string form, and a null part appears as null; for example,
        // ("bad ", 3) gives "bad 3".
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }

    /** The count is appended to the message. */
    public static void illegalCount(int count, String message) {
        // Example: illegalCount(4, "count: ") throws with the message "count: 4".
        throw new IllegalArgumentException(message + count);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnexpectedCase() {
        // AssertionError is an Error, so catch blocks for Exception do not stop it.
        throw new AssertionError();
    }

    public static void report() {
        throw new UnsupportedOperationException();
    }

    /** A server or service failure with the given message. */
    public static void raise(String message) throws IOException {
        // IOException is checked, so callers must declare or catch it, unlike the other throwing
        // helpers here.
        throw new IOException(message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** A fragment attached to a host it cannot serve: reported, the fragment keeps no host. */
    public static void invalidHost(Context context) {
        // A null context is logged as the word null instead of failing on getClass.
        Log.w(TAG, "Unexpected host: " + (context == null ? "null" : context.getClass().getName()));
    }

    public static void handleUnexpectedContext(Context context) {
        // This alias, like onInvalidContext below, only logs and never throws.
        invalidHost(context);
    }

    public static void onInvalidContext(Context context) {
        invalidHost(context);
    }
}
