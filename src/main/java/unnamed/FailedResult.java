package unnamed;

/** The result of work that failed with cause; handled tells whether the failure was dealt with already. */
public class FailedResult {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedResult(boolean handled, Throwable cause) {
        this.cause = cause;
        this.handled = handled;
    }

    /** Marks the failure handled; false when it had been handled before. */
    public final synchronized boolean makeHandled() {
        if (handled) {
            return false;
        }
        handled = true;
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
