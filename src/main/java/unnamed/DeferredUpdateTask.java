package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Applies a wake lock change that releases or disables the lock; clearing the latch first tells
 * the pending one second timeout that the release has been done here.
 */
public final class DeferredUpdateTask implements Runnable {
    public final ScreenStateController controller;
    public final AtomicBoolean latch;
    public final boolean enabled;
    public final boolean registered;

    public DeferredUpdateTask(ScreenStateController controller, AtomicBoolean latch, boolean enabled, boolean registered) {
        this.controller = controller;
        this.latch = latch;
        this.enabled = enabled;
        this.registered = registered;
    }

    @Override
    public final void run() {
        AppContextHelper helper = this.controller.contextHelper;
        synchronized (helper) {
            this.latch.set(false);
            helper.updateWakeLock(this.enabled, this.registered);
        }
    }
}
