package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * A dispatcher that runs on one thread. useCount counts the resumes running on it; unconfined
 * resumes count in units of 2^32 so that nested unconfined work can be told apart and queued in
 * unconfinedQueue instead of deepening the stack.
 */
public abstract class EventLoop extends CoroutineDispatcher {
    public long useCount;
    public boolean shared;
    public ArrayDeque unconfinedQueue;

    private static long delta(boolean unconfined) {
        return unconfined ? 4294967296L : 1L;
    }

    public final void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
        if (!unconfined) {
            shared = true;
        }
    }

    public final void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
        if (useCount > 0) {
            return;
        }
        if (shared) {
            shutdown();
        }
    }

    /** Runs one queued unconfined resume; false when the queue is empty. */
    public final boolean processUnconfinedEvent() {
        ArrayDeque queue = unconfinedQueue;
        if (queue == null) {
            return false;
        }
        Runnable task = (Runnable) queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public void shutdown() {
    }
}
