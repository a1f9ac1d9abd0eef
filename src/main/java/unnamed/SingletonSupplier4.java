/*
 * Supplies one SchedulerHolder shared by every caller: the holder is created once with INSTANCE,
 * and each get returns that same object through Suppliers.ofInstance.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SingletonSupplier4
    implements Supplier
{

    public static final SingletonSupplier4 INSTANCE = new SingletonSupplier4();
    public final Supplier delegate = Suppliers.ofInstance(new SchedulerHolder());

    public static void checkInstance()
    {
        // Forces class initialisation, and with it creation of the holder; getClass throws if get
        // ever yields null.
        INSTANCE.get().getClass();
    }

    @Override
    public final SchedulerHolder get()
    {
        return (SchedulerHolder)delegate.get();
    }

}
