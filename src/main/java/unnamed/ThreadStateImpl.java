package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

/** The event loop of one thread: dispatched blocks queue up and run when the thread runs the loop. */
public final class ThreadStateImpl extends EventLoop {
    public final Thread thread;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile boolean isCompleted;

    public ThreadStateImpl(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (isCompleted) {
            throw new java.util.concurrent.RejectedExecutionException("The event loop is shut down");
        }
        queue.add(block);
        if (isCompleted && queue.remove(block)) {
            throw new java.util.concurrent.RejectedExecutionException("The event loop is shut down");
        }
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    /** Runs the next queued block; false when none was queued. */
    public boolean processNextEvent() {
        if (processUnconfinedEvent()) {
            return true;
        }
        Runnable block = queue.poll();
        if (block == null) {
            return false;
        }
        block.run();
        return true;
    }

    @Override
    public void shutdown() {
        isCompleted = true;
        while (processNextEvent()) {
        }
    }
}
