/*
 * Reports script evaluation errors as a BaseScriptException, passing a message, a cause or both
 * straight to the superclass.
 */
package unnamed;

public final class EvaluationException extends BaseScriptException {
    public EvaluationException(Throwable cause) {
        super(cause);
    }

    public EvaluationException(String message) {
        super(message);
    }

    public EvaluationException(String message, Throwable cause) {
        super(message, cause);
    }
}
