/*
 * Compare-and-set lets just one thread move a FutureHolder's value from the expected state, such
 * as null while pending, to its outcome.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Atomic compare-and-set of a FutureHolder's value. */
public final class FutureUpdater {
    public static final FutureUpdater updater = new FutureUpdater();

    /**
     * The value field must stay a volatile Object field, or newUpdater throws when this class
     * loads.
     */
    private final AtomicReferenceFieldUpdater<FutureHolder, Object> values =
            AtomicReferenceFieldUpdater.newUpdater(FutureHolder.class, Object.class, "value");

    public boolean casValue(FutureHolder holder, Object expect, Object update) {
        return values.compareAndSet(holder, expect, update);
    }
}
