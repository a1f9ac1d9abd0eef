package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Base of the observers and window helpers, with the shared static state and name helpers their
 * callers use: the cached random source, the cached syllabus subjects and the channel sentinel.
 */
public abstract class BaseObserver {
    public static Random random;
    public static LinkedHashMap subjects;
    public static final Object sentinel = new Object();

    /** "sin" gives "Sin": the first letter upper-cased, as the function classes are named. */
    public static String toClassName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }

    /** Each word of a person's name with its first letter upper-cased and the rest lower-cased. */
    public static String formatName(String name) {
        StringBuilder builder = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    public void onError(Throwable error) {
    }

    /** Receives the loaded source; observers that wait for one override it. */
    public void onSubscribe(DataSeries dataSeries) {
    }

    public boolean isLightStatusBar() {
        return false;
    }

    public void setLightStatusBar(boolean light) {
    }
}
