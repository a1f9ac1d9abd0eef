package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * A future that did not complete in time; the message says how late the timer fired.
 */
public final class Timeout extends TimeoutException {
    public Timeout(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The stack of the timer thread says nothing about the timed-out work.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
