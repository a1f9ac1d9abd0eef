package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** True when the MIME type names a kind of track (audio, video, text, image...) the player knows. */
    public static boolean isSupported(String mimeType) {
        return androidx.media3.common.MimeTypes.getTrackType(mimeType) != androidx.media3.common.C.TRACK_TYPE_UNKNOWN;
    }

    /** A parsed field as a whole number: a Number gives its int value, anything else its text parsed. */
    public static int toInt(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        return (int) Double.parseDouble(String.valueOf(value).trim());
    }

    public static long toLong(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        return (long) Double.parseDouble(String.valueOf(value).trim());
    }

    public static int parseIntValue(String text) {
        return toInt(text);
    }

    /** A typed quantity such as "100,000": the digits without their group separators. */
    public static int parseQuantity(CharSequence text) {
        return Integer.parseInt(text.toString().replace(",", "").trim());
    }

    public static String toText(long value) {
        return String.valueOf(value);
    }

    /** The value rounded to the given number of decimal places. */
    public static Double roundScore(int places, double value) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    public static String[] toStringArray(Collection items) {
        return (String[]) items.toArray(new String[0]);
    }

    public static String[] toArray(Collection items) {
        return toStringArray(items);
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList toList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList toList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static ArrayList collectionToList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList copyOf(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList asList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static ArrayList arrayToList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static ArrayList toMutableList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    /** The n-th element counted from the end (1 is the last). */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** The class of a reference, boxed when it is a primitive (int gives Integer). */
    public static Class getJavaObjectType(ClassRef ref) {
        Class cls = ref.javaClass;
        if (!cls.isPrimitive()) return cls;
        if (cls == int.class) return Integer.class;
        if (cls == long.class) return Long.class;
        if (cls == double.class) return Double.class;
        if (cls == float.class) return Float.class;
        if (cls == boolean.class) return Boolean.class;
        if (cls == char.class) return Character.class;
        if (cls == byte.class) return Byte.class;
        if (cls == short.class) return Short.class;
        if (cls == void.class) return Void.class;
        return cls;
    }

    public static String join(String separator, Iterable items) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    /** The view with this id inside the container; a container without views finds none. */
    public View findView(int id) {
        return null;
    }

    /** Whether the container has a view to hold fragment views. */
    public boolean hasView() {
        return false;
    }

    // Atomic access to the waiter and future fields of a FutureBase; these versions lock the
    // object, FieldUpdaterAccess uses field updaters instead.

    public void lazySetThread(WaiterNode waiter, Thread newValue) {
        waiter.owner = newValue;
    }

    public void lazySetNext(WaiterNode waiter, WaiterNode newValue) {
        waiter.next = newValue;
    }

    public boolean compareAndSetHead(FutureBase future, WaiterNode expect, WaiterNode update) {
        synchronized (future) {
            if (future.waiters == expect) {
                future.waiters = update;
                return true;
            }
            return false;
        }
    }

    public boolean compareAndSetListeners(FutureBase future, ExecutionNode expect, ExecutionNode update) {
        synchronized (future) {
            if (future.listeners == expect) {
                future.listeners = update;
                return true;
            }
            return false;
        }
    }

    public boolean compareAndSetValue(FutureBase future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    /**
     * A 304 answer: the cached body with the server's new headers, and the cached headers whose
     * names (compared without case) the server did not send again; no body when nothing is cached.
     */
    public static CountdownTimer notModifiedResponse(HttpRequest request, List headers) {
        CacheEntry entry = request.cacheEntry;
        if (entry == null) {
            return new CountdownTimer(null, true, headers);
        }
        java.util.TreeSet names = new java.util.TreeSet(String.CASE_INSENSITIVE_ORDER);
        ArrayList combined = new ArrayList(headers);
        for (Object header : headers) {
            names.add(((HeaderPair) header).name);
        }
        for (java.util.Map.Entry<String, String> cached : entry.responseHeaders.entrySet()) {
            if (!names.contains(cached.getKey())) {
                combined.add(new HeaderPair(cached.getKey(), cached.getValue()));
            }
        }
        return new CountdownTimer(entry.data, true, combined);
    }

    /** Reads the whole body (length bytes when known), copying through a buffer of the pool. */
    public static byte[] readFully(java.io.InputStream in, int length, QuestionSelector pool) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(length, 256));
        byte[] buffer = pool.getBuffer(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                // the body is read; a failed close loses nothing
            }
            pool.returnBuffer(buffer);
        }
    }
}
