package unnamed;

import android.os.PowerManager;

/**
 * Wraps a partial wake lock with a tag; state 1 marks a lock that was force-released.
 */
public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int state;
    public int heldCount;

    public WakeLockHolder(PowerManager.WakeLock wakeLock, String tag) {
        this.wakeLock = wakeLock;
        this.tag = tag;
    }

    public final boolean isHeld() {
        synchronized (lock) {
            return heldCount > 0;
        }
    }

    /** Releases every acquisition at once. */
    public final void forceRelease() {
        synchronized (lock) {
            while (heldCount > 0 && wakeLock.isHeld()) {
                wakeLock.release();
                heldCount--;
            }
        }
    }

    /** Ends a release that the wake lock itself could not complete. */
    public final void finishRelease() {
        synchronized (lock) {
            heldCount = 0;
        }
    }
}
