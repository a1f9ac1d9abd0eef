/*
 * log drops entries below the minimum level and maps the level to an Android priority with
 * toPriority. It then renders the text through the formatter with the tag set, appends the cause's
 * stack trace and prints the result with Log.println.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;

/** Writes log entries to the Android log under a tag, skipping entries below the given level. */
public final class LogDispatcher {
    public static final Set DEFAULT_TAGS = Collections.emptySet();
    public static final LogFormatter DEFAULT_FORMATTER = new LogFormatter();

    private LogDispatcher() {
    }

    public static void log(LogEntry entry, String tag, Level minimum, Set tags, LogFormatter formatter) {
        // A missing level counts as INFO, both for the threshold and for the priority.
        Level level = entry.level == null ? Level.INFO : entry.level;
        // Compares java.util.logging integer values. With minimum INFO (800), a FINE entry (500)
        // returns here.
        if (level.intValue() < minimum.intValue()) {
            return;
        }
        int priority = toPriority(level);
        String text = formatter.format(entry, tags);
        if (entry.cause != null) {
            // The stack trace goes on its own line after the formatted text.
            text = text + '\n' + Log.getStackTraceString(entry.cause);
        }
        Log.println(priority, tag, text);
    }

    /**
     * Maps by threshold. For example, WARNING (900) maps to WARN, CONFIG (700) falls to DEBUG and
     * FINER (400) to VERBOSE.
     */
    static int toPriority(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        }
        if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        }
        if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        }
        if (value >= Level.FINE.intValue()) {
            return Log.DEBUG;
        }
        return Log.VERBOSE;
    }
}
