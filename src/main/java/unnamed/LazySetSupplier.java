/*
 * On the first get, builds a concurrent set with one value from each provider in suppliers, which
 * must be non-null by then. It then drops the suppliers and returns a read-only view of the cached
 * set on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements ValueProvider {

    public volatile Set suppliers;

    public volatile Set values;
    @Override
    public final Object get() {
        // Double-checked locking: once the volatile values field is set, later calls skip the lock
        // entirely.
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set result = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        for (ValueProvider supplier : (Set<ValueProvider>) suppliers) {
                            result.add(supplier.get());
                        }
                        values = result;
                        suppliers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
