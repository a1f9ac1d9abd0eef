package unnamed;

/**
 * Reads the outcome of a result value: a Failure carries its exception, anything else is a value.
 */
public final class NullCheck {
    private NullCheck() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).cause : null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }
}
