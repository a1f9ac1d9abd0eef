package unnamed;

import android.os.SystemClock;

/** Time source told apart by kind: 14 the uptime clock (elapsed realtime), 16 the wall clock. */
public final class ComponentSupplier {
    public final byte kind;

    public ComponentSupplier(byte kind) {
        this.kind = kind;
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
