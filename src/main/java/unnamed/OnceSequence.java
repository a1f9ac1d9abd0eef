/*
 * Wraps an IterableSource so it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements IterableSource {

    public final AtomicReference source;

    public OnceSequence(final IterableSource iterableSource) {
        this.source = new AtomicReference(iterableSource);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) takes the source and clears it in one atomic step, so only one caller,
        // even across threads, gets an iterator; every later call reaches Errors.fail.
        final IterableSource iterableSource = (IterableSource)this.source.getAndSet(null);
        if (iterableSource != null) {
            return iterableSource.iterator();
        }

        Errors.fail("This sequence can be consumed only once.");
        return null;
    }

}
