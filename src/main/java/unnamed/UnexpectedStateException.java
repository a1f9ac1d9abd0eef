package unnamed;

/**
 * A state the code does not expect was reached; the cause, when given, says why.
 */
public final class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException() {
        super();
    }

    public UnexpectedStateException(Throwable cause) {
        super(cause);
    }
}
