/*
 * Creates threads in one of two modes fixed at construction. The shared INSTANCE uses mode 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final byte mode;
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory((byte) 1);

    public BackgroundThreadFactory(byte mode) {
        this.mode = mode;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Mode 0 wraps the task in a NamedThread; every other mode value gives a plain Thread.
        if (mode == 0) return new NamedThread(r, "fonts-androidx", (byte) 0);
        else {
            // Reading the field makes sure FlagRegistry is initialized.
            Object ignored = FlagRegistry.lock;
            return new Thread(r, "ProcessStablePhenotypeFlag");
        }
    }
}
