package unnamed;

import java.util.concurrent.CancellationException;

/** A coroutine job as kept in a context: its state, cancellation and completion handlers. */
public interface JobHandle {
    boolean isActive();

    CancellationException getCancellationException();

    void cancel(CancellationException cause);

    /** Registers handler to run on completion; invokeImmediately runs it at once if already done. */
    Cancellable invokeOnCompletion(boolean invokeImmediately, Object handler);
}
