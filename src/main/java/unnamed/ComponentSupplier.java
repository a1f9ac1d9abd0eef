package unnamed;

import android.os.SystemClock;

/** Time source told apart by kind: 14 the uptime clock (elapsed realtime), 16 the wall clock. */
public final class ComponentSupplier implements ValueProvider {
    public final byte kind;

    public ComponentSupplier(byte kind) {
        this.kind = kind;
    }

    /** The time now, as a Long. */
    @Override
    public Object get() {
        return getTime();
    }

    public long getTime() {
        switch (kind) {
            case 14:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
