/*
 * A singleton Supplier that returns the same SharedState instance on every call, created together
 * with INSTANCE.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SharedStateSupplier implements Supplier {
    public static final SharedStateSupplier INSTANCE = new SharedStateSupplier();
    public final Supplier instanceSupplier = Suppliers.ofInstance(new SharedState());

    @Override
    public final Object get() {
        return (SharedState) this.instanceSupplier.get();
    }
}
