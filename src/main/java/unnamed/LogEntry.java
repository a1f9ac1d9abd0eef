/*
 * An immutable value that carries one log statement's parts. LogDispatcher reads level and cause
 * directly, and LogFormatter reads the message and, through getMetadata, the metadata.
 */
package unnamed;

import java.util.Map;
import java.util.logging.Level;

/** One log statement: its level, message, metadata, the place it was made and when. */
public final class LogEntry {
    /**
     * May be null, in which case LogDispatcher treats the entry as INFO.
     */
    public final Level level;
    public final String message;
    public final Map metadata;
    public final CallerInfo logSite;
    public final long timestampMillis;
    /**
     * Null when no throwable was attached; otherwise its stack trace is appended to the logged
     * text.
     */
    public final Throwable cause;

    public LogEntry(Level level, String message, Map metadata, CallerInfo logSite, long timestampMillis, Throwable cause) {
        this.level = level;
        this.message = message;
        this.metadata = metadata;
        this.logSite = logSite;
        this.timestampMillis = timestampMillis;
        this.cause = cause;
    }

    public final Map getMetadata() {
        return metadata;
    }
}
