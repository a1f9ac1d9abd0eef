package unnamed;

/**
 * Thrown when a media container cannot be parsed.
 */
public final class bb1 extends java.io.IOException {
    public bb1(String message, Throwable cause) {
        super(message, cause);
    }

    /** A failure caused by malformed container data. */
    public static bb1 a(Throwable cause, String message) {
        return new bb1(message, cause);
    }
}
