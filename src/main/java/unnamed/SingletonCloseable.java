package unnamed;

import java.io.Closeable;

/**
 * A closeable class that does nothing on close.
 */
public final class SingletonCloseable implements Closeable {

    /**
     * A single shared instance is enough because close keeps no state; calling it any number of
     * times has no effect.
     */
    public static final SingletonCloseable INSTANCE = new SingletonCloseable();

    @Override
    public final void close() { /* Do nothing */ }
}
