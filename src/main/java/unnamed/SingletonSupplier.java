/*
 * Shared Guava Supplier whose get returns the one SuppliedConfig created when the class
 * initializes.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final Supplier supplier = Suppliers.ofInstance(new SuppliedConfig());

    @Override
    public final Object get() {
        return (SuppliedConfig) supplier.get();
    }
}
