package unnamed;

/** A request the server answered with an error, or that timed out or failed to authenticate. */
public class RequestError extends RetryableError {
    public RequestError() {
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
