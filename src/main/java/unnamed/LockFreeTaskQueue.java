/*
 * Implements a lock-free task queue as a chain of QueueSegment objects, with _cur$volatile
 * pointing at the current segment. addTask, removeTask and close each work on the current segment.
 * When that segment reports it can go no further, they advance the pointer to its next segment and
 * retry. The pointer is read and swapped through Unsafe at CUR_OFFSET.
 */
package unnamed;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {
    private volatile Object _cur$volatile;

    /**
     * Every Unsafe access to the current-segment pointer uses this offset, which the static
     * initializer sets once.
     */
    public static final long CUR_OFFSET;

    public LockFreeTaskQueue() {
        this._cur$volatile = new QueueSegment(8, false);
    }

    public final boolean addTask(Runnable runnable) {
        while (true) {
            QueueSegment queueSegment = (QueueSegment) UnsafeHolder.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            // A result of 0 stores the task and a result of 2 refuses it; 1 moves on to the next
            // segment, and any other value retries the same loop.
            int result = queueSegment.add(runnable);
            switch (result) {
                case 0:
                    return true;
                case 2:
                    return false;
                case 1:
                    // Move on to the next segment, unless another thread already did
                    QueueSegment next = queueSegment.next();
                    Unsafe unsafe;
                    // The swap is retried only while it fails and the pointer still holds the old
                    // segment; once another thread has moved the pointer on, this thread stops and
                    // reads it again.
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                    } while (!unsafe.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && unsafe.getObjectVolatile(this, CUR_OFFSET) == queueSegment);
                    break;
                default:
                    break;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment queueSegment = (QueueSegment) UnsafeHolder.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            // Advances through the segments until one of them accepts the close.
            if (queueSegment.close()) {
                return;
            }
            Unsafe unsafe;
            QueueSegment next = queueSegment.next();
            do {
                unsafe = UnsafeHolder.UNSAFE;
            } while (!unsafe.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && unsafe.getObjectVolatile(this, CUR_OFFSET) == queueSegment);
        }
    }

    public final int size() {
        QueueSegment queueSegment = (QueueSegment) UnsafeHolder.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
        queueSegment.getClass();
        long longVolatile = UnsafeHolder.UNSAFE.getLongVolatile(queueSegment, QueueSegment.STATE_OFFSET);
        // The state long packs two 30-bit counters, one in bits 0–29 and one in bits 30–59. The
        // size is the upper counter minus the lower, masked to 30 bits so that it survives
        // wraparound: with upper 1 and lower 1073741822, the result is 3.
        return 0x3fffffff & (int) ((longVolatile & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & longVolatile);
    }

    public final Object removeTask() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            QueueSegment queueSegment = (QueueSegment) unsafe.getObjectVolatile(this, CUR_OFFSET);
            Object task = queueSegment.poll();
            // REMOVE_FROZEN marks a segment that can no longer be polled; any other result is
            // returned as it is.
            if (task != QueueSegment.REMOVE_FROZEN) {
                return task;
            }
            QueueSegment next = queueSegment.next();
            Unsafe unsafe2;
            do {
                unsafe2 = UnsafeHolder.UNSAFE;
            } while (!unsafe2.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && unsafe2.getObjectVolatile(this, CUR_OFFSET) == queueSegment);
        }
    }

    static {
        try {
            CUR_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            // rethrow lets a checked exception from the reflective lookup escape undeclared. The
            // throw statement marks this path as ending, so CUR_OFFSET counts as assigned, though
            // rethrow never returns.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
