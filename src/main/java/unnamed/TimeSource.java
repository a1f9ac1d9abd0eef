package unnamed;

/** The clock of lesson timing and media scheduling; now() is in whole seconds. */
public final class TimeSource {
    public static final TimeSource SYSTEM = new TimeSource();
    public static final TimeSource DEFAULT = SYSTEM;

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public final long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
