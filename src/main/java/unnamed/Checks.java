/*
 * Helpers that throw when an argument, state, thread or null check fails, plus a few small
 * lookups. As a Consumer, an instance acts by its kind: kind 0 shuts down the ExecutorService it
 * is given, and any other kind ignores the value.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Looper;
import android.util.Log;

import androidx.sqlite.SQLiteStatement;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * Argument and state checks that throw, and (as an instance, kind 0) the release action that shuts
 * a loader's executor down.
 */
public class Checks implements Consumer {
    /**
     * Chooses what accept does; only kind 0 has an action.
     */
    public final byte kind;

    public Checks(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                ((ExecutorService) value).shutdown();
                break;
            default:
                break;
        }
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(CharSequence message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void failWithName(String expected, String prefix, String middle, String requested, String suffix) {
        // The message is joined in the order prefix, expected, middle, requested, suffix: ("A",
        // "got ", " not ", "B", ".") gives "got A not B.".
        throw new IllegalStateException(prefix + expected + middle + requested + suffix);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkNotMainThread(String message) {
        // On the main thread both loopers are the same object. A thread without a looper gets null
        // from myLooper, so it passes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Never returns normally; the return type lets callers write "throw rethrow(e)". A checked
     * exception is wrapped so that it stays the cause.
     */
    public static RuntimeException rethrow(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }

    public static void log(Exception e) {
        // String.valueOf turns a null message into the text "null".
        Log.e("Checks", String.valueOf(e.getMessage()), e);
    }

    public static LogSessionId noSession() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /** The index of a column of a statement's result, or -1. */
    public static int columnIndexOf(SQLiteStatement statement, String name) {
        // Linear scan with case-sensitive equals; when names repeat, the first matching column
        // wins.
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }
}
