/*
 * On each get, builds a new instance of factoryClass by reflection, passing dataSourceFactory to
 * the first public one-argument constructor whose parameter type accepts it.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.lang.reflect.Constructor;

/** Makes a media source factory of the given class, handing the data source factory to its one-argument constructor. */
public final class ReflectiveFactorySupplier implements Supplier {
    public final byte kind;
    public final Class<? extends MediaSourceFactory> factoryClass;
    public final Object dataSourceFactory;

    public ReflectiveFactorySupplier(Class<? extends MediaSourceFactory> factoryClass, Object dataSourceFactory, byte kind) {
        this.factoryClass = factoryClass;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            // The order follows getConstructors, which covers public constructors only. A null
            // dataSourceFactory matches no parameter, since isInstance(null) is false, and so ends
            // in the exception below.
            for (Constructor<?> constructor : factoryClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(dataSourceFactory)) {
                    return constructor.newInstance(dataSourceFactory);
                }
            }
            throw new IllegalStateException("No factory constructor in " + factoryClass.getName());
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including a constructor that itself throws, are rethrown as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException(e);
        }
    }
}
