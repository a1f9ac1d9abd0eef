/*
 * Builds long-encoded durations from milliseconds plus nanoseconds and recognises the two infinite
 * values set up in the static block.
 */
package unnamed;

public abstract class DurationOps implements Comparable {
    public static final long NEG_INFINITE;
    public static final int ZERO = 0;
    public static final long INFINITE;

    static {
        int i = DurationConstants.INIT;
        INFINITE = ConfigUtils.ofMillis(4611686018427387903L);
        NEG_INFINITE = ConfigUtils.ofMillis(-4611686018427387903L);
    }

    // Adds nanoseconds to milliseconds; falls back to millisecond precision when out of range
    public static final long plus(long millis, long nanos) {
        // In range, the result is total nanoseconds shifted left one bit: millis 1500 and nanos
        // 2500000 give 1502 ms plus 500000 ns, so (1502000000 + 500000) << 1 = 3005000000; outside
        // the range the clamped millisecond value is used instead.
        long nanosAsMillis = nanos / 1000000;
        long totalMillis = millis + nanosAsMillis;
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            int i = DurationConstants.INIT;
            return ((totalMillis * 1000000) + (nanos - (nanosAsMillis * 1000000))) << 1;
        }
        return ConfigUtils.ofMillis(Equality.clampMillis(totalMillis));
    }

    public static final boolean isInfinite(long j) {
        return j == INFINITE || j == NEG_INFINITE;
    }
}
