/*
 * Static helpers that each throw at once: an IllegalArgumentException, an IllegalStateException,
 * or a RuntimeException wrapping the cause, with the given message.
 */
package unnamed;

/** Throws the exception each name stands for. */
public final class Failures {
    private Failures() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
