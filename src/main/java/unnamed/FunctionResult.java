package unnamed;

/**
 * What an AI tool function returns to the tutor: whether it succeeded, a message, and the data of
 * the reply (absent on failure).
 */
public final class FunctionResult {
    public final boolean success;
    public final String message;
    public final Object data;

    public FunctionResult(String message, boolean success) {
        this(success, message, null);
    }

    public FunctionResult(boolean success, String message, Object data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }
}
