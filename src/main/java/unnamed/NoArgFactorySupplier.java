package unnamed;

import com.google.common.base.Supplier;

/** Makes a media source factory of the given class through its no-argument constructor. */
public final class NoArgFactorySupplier implements Supplier {
    public final byte kind;
    public final Class<? extends MediaSourceFactory> factoryClass;

    public NoArgFactorySupplier(Class<? extends MediaSourceFactory> factoryClass, byte kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            return factoryClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
