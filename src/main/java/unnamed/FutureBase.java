package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The state of a future: value once it is set, the listeners to run then, and the threads
 * waiting for it. atomics makes the atomic changes to these fields; captureCauses tells whether a
 * cancellation keeps the stack trace of its cause.
 */
public abstract class FutureBase {
    public static final boolean captureCauses = Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
    public static final CollectionUtils atomics;

    static {
        CollectionUtils helper;
        try {
            helper = new FieldUpdaterAccess(
                    AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "owner"),
                    AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, WaiterNode.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, ExecutionNode.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value"));
        } catch (RuntimeException | Error e) {
            helper = new CollectionUtils();
        }
        atomics = helper;
    }

    public volatile Object value;
    public volatile ExecutionNode listeners;
    public volatile WaiterNode waiters;
}
