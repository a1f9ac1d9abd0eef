package unnamed;

/** A failed network request; a retry policy decides whether it is tried again. */
public class RetryableError extends Exception {
    public RetryableError() {
    }

    public RetryableError(String message) {
        super(message);
    }

    public RetryableError(Throwable cause) {
        super(cause);
    }
}
