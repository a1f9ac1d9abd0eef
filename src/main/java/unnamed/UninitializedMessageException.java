package unnamed;

/** Thrown when a message is built while a required field is still missing. */
public final class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException() {
        super("Message was missing required fields.");
    }
}
