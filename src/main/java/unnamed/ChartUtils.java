package unnamed;

import android.graphics.Color;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public class ChartUtils {
    protected ChartUtils() {}

    /** The series colours of the charts, in the order they are handed out. */
    public static final String[] defaultColors = {
            "#1E88E5", "#E53935", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1", "#FDD835", "#6D4C41",
            "#546E7A", "#D81B60"};

    public static int colorAt(int index) {
        return Color.parseColor(defaultColors[Math.floorMod(index, defaultColors.length)]);
    }

    public static int color(int index) {
        return colorAt(index);
    }

    public static boolean isFunctionOfArity(int arity, Object value) {
        return TypeIntrinsics.isFunctionOfArity(value, arity);
    }

    /** Throws when value is not a function of that arity. */
    public static Object checkFunctionArity(int arity, Object value) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(value, arity);
    }

    public static void appendElement(StringBuilder builder, Object element, Function1 transform) {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(element.toString());
        }
    }

    /** The text found at url, or null when it cannot be fetched. */
    public static String render(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return FileUtils.readStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The context of a new coroutine: the dispatcher default with the scope's element added. */
    public static CoroutineContext withContext(Object base, Object added, boolean isNewCoroutine) {
        return ((CoroutineContext) base).plus((CoroutineContext) added);
    }

    /**
     * The undispatched continuation that must restore the thread context itself, when the
     * continuation is one; it is told the context and the previous thread state.
     */
    public static ThreadLocalContinuation findThreadLocalContinuation(Object continuation, Object context, Object oldValue) {
        if (!(continuation instanceof ThreadLocalContinuation)) {
            return null;
        }
        ThreadLocalContinuation undispatched = (ThreadLocalContinuation) continuation;
        undispatched.setThreadContext((qt) context, oldValue);
        return undispatched;
    }

    public static ThreadLocalContinuation updateUndispatchedCompletion(Object continuation, Object context, Object oldValue) {
        return findThreadLocalContinuation(continuation, context, oldValue);
    }
}
