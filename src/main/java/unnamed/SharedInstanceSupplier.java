/*
 * Singleton supplier that returns one ExperimentFlags object, created along with the singleton and
 * wrapped with Suppliers.ofInstance.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SharedInstanceSupplier implements Supplier {
    public static final SharedInstanceSupplier INSTANCE = new SharedInstanceSupplier();
    public final Supplier instanceSupplier;

    public SharedInstanceSupplier() {
        this.instanceSupplier = Suppliers.ofInstance(new ExperimentFlags());
    }

    @Override
    public final Object get() {
        // Every call returns that same instance; no new one is created.
        return (ExperimentFlags) this.instanceSupplier.get();
    }
}
