package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements ValueProvider {

    public volatile Set suppliers;

    public volatile Set values;
    @Override
    public final Object get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    values = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        for (ValueProvider supplier : (Set<ValueProvider>) suppliers) {
                            values.add(supplier.get());
                        }
                        suppliers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
