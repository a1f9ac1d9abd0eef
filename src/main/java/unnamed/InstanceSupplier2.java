/*
 * The shared INSTANCE wraps one MeasurementFlags, built during class initialization, and get
 * always returns that same object; loadFlags fetches it and discards the result.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class InstanceSupplier2 implements Supplier {
    public static final InstanceSupplier2 INSTANCE = new InstanceSupplier2();
    public final Supplier supplier = Suppliers.ofInstance(new MeasurementFlags());

    public static void loadFlags() {
        ((MeasurementFlags) INSTANCE.supplier.get()).getClass();
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return (MeasurementFlags) this.supplier.get();
    }
}
