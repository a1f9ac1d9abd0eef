/*
 * Guava supplier whose get always returns the one CacheHolder2 built with that instance; the
 * static INSTANCE shares a single such holder.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class InstanceSupplier implements Supplier {
    public static final InstanceSupplier INSTANCE = new InstanceSupplier();
    public final Supplier supplier = Suppliers.ofInstance(new CacheHolder2());

    @Override
    public final Object get() {
        return (CacheHolder2) supplier.get();
    }
}
