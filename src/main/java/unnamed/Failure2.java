/*
 * Holds a failure's cause with a handled flag that HANDLED flips atomically. makeHandled lets
 * exactly one caller claim the failure.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** A completed-with-failure state: the cause, and whether the failure has been handled. */
public class Failure2 {
    /**
     * The updater finds the field by the name "handled", so that field must stay a volatile int of
     * this name.
     */
    public static final AtomicIntegerFieldUpdater<Failure2> HANDLED =
            AtomicIntegerFieldUpdater.newUpdater(Failure2.class, "handled");
    public final Throwable cause;
    public volatile int handled;

    public Failure2(boolean handled, Throwable cause) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    /**
     * True only for the call that moves 0 to 1; when built with handled true, every call returns
     * false.
     */
    public final boolean makeHandled() {
        return HANDLED.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
