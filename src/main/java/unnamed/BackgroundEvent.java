package unnamed;

/** The app went to the background: who tracked it and when (uptime and wall-clock millis). */
public final class BackgroundEvent {
    public final Source source;
    public final long uptime;
    public final long timestamp;

    public BackgroundEvent(Source source, long uptime, long timestamp) {
        this.source = source;
        this.uptime = uptime;
        this.timestamp = timestamp;
    }

    public static final class Source {
        public final Object tracker;

        public Source(Object tracker) {
            this.tracker = tracker;
        }
    }
}
