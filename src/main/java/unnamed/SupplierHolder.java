/*
 * A singleton Supplier that returns one SharedValue, built when INSTANCE is created.
 * Suppliers.ofInstance hands back that same object on every get.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SupplierHolder implements Supplier {
  public static final SupplierHolder INSTANCE = new SupplierHolder();
  public final Supplier supplier = Suppliers.ofInstance(new SharedValue());

  @Override
  public final Object get() {
    return (SharedValue) supplier.get();
  }
}
