package unnamed;

import java.util.concurrent.CancellationException;

/** A coroutine job as kept in a context: its state, cancellation and completion handlers. */
public interface JobHandle {
    boolean isActive();

    /** The job's state: incomplete, or the value or Failure2 it completed with. */
    Object getState();

    CancellationException getCancellationException();

    void cancel(CancellationException cause);

    /** Registers handler to run on completion; invokeImmediately runs it at once if already done. */
    Cancellable invokeOnCompletion(boolean invokeImmediately, Object handler);
}
