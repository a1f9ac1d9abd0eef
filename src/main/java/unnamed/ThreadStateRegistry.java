package unnamed;

import java.util.WeakHashMap;

/** Each thread's state, keyed weakly by the thread so that ended threads drop out. */
public final class ThreadStateRegistry {
    public static final WeakHashMap states = new WeakHashMap();

    private ThreadStateRegistry() {
    }
}
