package unnamed;

/** Rethrow helpers for failures caught from callbacks. */
public final class Exceptions {
    /** Marker read after a callable returns normally. */
    public static final int sentinel = 0;

    private Exceptions() {
    }

    /** Returns the failure as an unchecked exception to throw; errors are thrown at once. */
    public static RuntimeException wrap(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
