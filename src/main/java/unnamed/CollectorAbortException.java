package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown by a collector to stop the flow it collects once it has what it wanted; owner is the
 * collector that stopped it, so only that collector catches it.
 */
public final class CollectorAbortException extends CancellationException {
    public final transient Object owner;

    public CollectorAbortException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
