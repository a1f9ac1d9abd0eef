package unnamed;

/** Base of the unchecked failures of script evaluation. */
public abstract class BaseScriptException extends RuntimeException {
    public BaseScriptException(Throwable cause) {
        super(cause);
    }

    public BaseScriptException(String message) {
        super(message);
    }

    public BaseScriptException(String message, Throwable cause) {
        super(message, cause);
    }
}
