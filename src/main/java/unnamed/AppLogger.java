/*
 * Formats log messages and writes them to the platform log under the tag "FA", with one Channel
 * per priority level. Every public log method passes through Channel.write, which appends its
 * values after the message and drops the whole line when the tag is not loggable at that priority.
 */
package unnamed;

import android.util.Log;

/** Measurement log with one channel per level; each channel writes to the platform log under "FA". */
public final class AppLogger {
    public final Channel errors = new Channel(Log.ERROR);
    /**
     * The same Channel object as errors, not a second channel.
     */
    public final Channel error = errors;
    public final Channel warning = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel details = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        private void write(String message, Object... values) {
            // Checked first, so nothing is formatted for a level that is switched off.
            if (!Log.isLoggable("FA", priority)) {
                return;
            }
            StringBuilder text = new StringBuilder(message);
            for (int i = 0; i < values.length; i++) {
                // The first value follows ": " and the rest follow ", ", so write("Saved", 3, "x")
                // gives "Saved: 3, x".
                text.append(i == 0 ? ": " : ", ").append(values[i]);
            }
            Log.println(priority, "FA", text.toString());
        }

        public final void log(String message) {
            write(message);
        }

        public final void log(Object value, String message) {
            write(message, value);
        }

        public final void log(String message, Object first, Object second) {
            write(message, first, second);
        }

        public final void error(Object value, String message) {
            write(message, value);
        }

        public final void errorWithArgs(String message, Object first, Object second) {
            write(message, first, second);
        }

        public final void logFor(Object value, String message) {
            write(message, value);
        }

        public final void logForWith(Object value, String message, Object first, Object second) {
            write(message, value, first, second);
        }
    }
}
