/*
 * Makes a media3 ProgressiveMediaSource.Factory over the given data source factory. It finds the
 * class by name and delegates building to ReflectiveFactorySupplier with the same kind.
 */
package unnamed;

import com.google.common.base.Supplier;

/** Makes the progressive media source factory over the owner's data source factory. */
public final class ProgressiveFactorySupplier implements Supplier {
    public final byte kind;
    public final GraphContext owner;
    public final Object dataSourceFactory;

    public ProgressiveFactorySupplier(GraphContext owner, Object dataSourceFactory, byte kind) {
        this.owner = owner;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            // Looked up by name, so the factory is made only when that media3 class is on the
            // classpath.
            Class<? extends MediaSourceFactory> progressiveClass =
                    Class.forName("androidx.media3.exoplayer.source.ProgressiveMediaSource$Factory")
                            .asSubclass(MediaSourceFactory.class);
            return new ReflectiveFactorySupplier(progressiveClass, dataSourceFactory, kind).get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked error at get() time, not a checked exception
            // for the caller.
            throw new IllegalStateException(e);
        }
    }
}
