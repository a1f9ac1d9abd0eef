/*
 * Supplies one DefaultConfig, built once when the class loads, through the shared INSTANCE; every
 * get returns that same object.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SingletonSupplier2 implements Supplier<DefaultConfig> {

    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();

    public final Supplier<DefaultConfig> delegate = Suppliers.ofInstance(new DefaultConfig());

    @Override
    public final DefaultConfig get() {
        return delegate.get();
    }
}
