package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ConfigUtils {
    private ConfigUtils() {}

    /** Marks a ring buffer slot that holds nothing. */
    public static final Object EMPTY_SLOT = new Object();

    public static void setSlot(Object[] slots, long index, Object value) {
        slots[(int) index & (slots.length - 1)] = value;
    }

    /** A duration of that many milliseconds, in the encoded long form (millis shifted, low bit set). */
    public static long ofMillis(long millis) {
        return (millis << 1) + 1;
    }

    /** The int system property name, or defaultValue when unset; it must be at least minimum. */
    public static int getIntProperty(int defaultValue, int minimum, String name) {
        return (int) getLongProperty(name, defaultValue, minimum, Integer.MAX_VALUE);
    }

    public static long getLongProperty(String name, long defaultValue, long minimum, long maximum) {
        String text = System.getProperty(name);
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < minimum || value > maximum) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minimum + ".." + maximum + ", but is '" + value + "'");
        }
        return value;
    }

    /** A job state as the value it completed with (the state itself unless it is boxed). */
    public static Object unwrapState(Object state) {
        return state;
    }

    /** The stream of an image source: a stream as it is, or a file (or file path) opened. */
    public static InputStream openStream(Object source) throws IOException {
        if (source instanceof SourceRequest) {
            return openStream(((SourceRequest) source).source);
        }
        if (source instanceof InputStream) {
            return (InputStream) source;
        }
        if (source instanceof File) {
            return new FileInputStream((File) source);
        }
        if (source instanceof String) {
            return new FileInputStream((String) source);
        }
        throw new IOException("Unsupported image source: " + source);
    }
}
