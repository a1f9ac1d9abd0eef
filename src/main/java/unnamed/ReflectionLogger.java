package unnamed;

/**
 * Reports failures of reflective and state-machine code by throwing the matching exception.
 */
public final class ReflectionLogger {
    private ReflectionLogger() {
    }

    /** A reflective creation failed: message plus the class, with the cause attached. */
    public static void fail(String message, Class cls, Exception cause) {
        throw new RuntimeException(message + cls, cause);
    }

    public static void reportError(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reportIllegalState() {
        throw new IllegalStateException();
    }

    /** A transition from state has no event: message then the state. */
    public static void reportUnexpected(Object state, String message) {
        throw new IllegalStateException(message + state);
    }

    /** A required theme attribute is missing; the format's arguments name the view and attribute. */
    public static void log(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
