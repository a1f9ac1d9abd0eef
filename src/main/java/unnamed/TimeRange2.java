/*
 * Fixed start/end pair tied to a PlaybackParameters source, with a mutable elapsed value that
 * starts at 0.
 */
package unnamed;

public final class TimeRange2 {
        public final PlaybackParameters source;
        public final long start;
        public final long end;
        public long elapsed;

        public TimeRange2(PlaybackParameters source, long start, long end) {
            this.source = source;
            this.start = start;
            this.end = end;
        }
    }
