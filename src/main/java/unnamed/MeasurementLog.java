package unnamed;

import android.util.Log;

/** The measurement log; verbose messages go to the platform log under its tag. */
public final class MeasurementLog {
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public final void log(Object value, String message) {
            if (Log.isLoggable("FA", this.priority)) {
                Log.println(this.priority, "FA", message + ": " + value);
            }
        }
    }
}
