package unnamed;

/**
 * Thrown when a timeline cannot be clipped: reason 0 when it has other than one window, 1 when
 * the start is not 0 and the window cannot be seeked, 2 when the start is after the end.
 */
public final class ClippingException extends java.io.IOException {
    public final int reason;
    public final long startUs;
    public final long endUs;

    public ClippingException(int reason) {
        this(-9223372036854775807L, -9223372036854775807L, reason);
    }

    public ClippingException(long startUs, long endUs, int reason) {
        super("Illegal clipping: " + describe(reason, startUs, endUs));
        this.reason = reason;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public static String describe(int reason, long startUs, long endUs) {
        switch (reason) {
            case 0:
                return "invalid period count";
            case 1:
                return "not seekable to start";
            case 2:
                return "start exceeds end (" + startUs + " > " + endUs + ")";
            default:
                return "unknown";
        }
    }
}
