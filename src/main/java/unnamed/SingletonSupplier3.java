/*
 * Supplies one shared SharedInstance through a single static INSTANCE.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SingletonSupplier3 implements Supplier<SharedInstance> {
  public static final SingletonSupplier3 INSTANCE = new SingletonSupplier3();
  
  /**
   * The SharedInstance is created once, when INSTANCE is built, and ofInstance returns that same
   * object on every get.
   */
  public final Supplier<SharedInstance> delegate = Suppliers.ofInstance(new SharedInstance());
  
  @Override
  public SharedInstance get() {
    return this.delegate.get();
  }
}
