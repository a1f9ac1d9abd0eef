package unnamed;

/** Applies the wake lock state (enabled, stay awake) of a controller on its handler thread. */
public final class StateUpdateTask implements Runnable {
    public final ScreenStateController controller;
    public final boolean enabled;
    public final boolean registered;

    public StateUpdateTask(ScreenStateController controller, boolean enabled, boolean registered) {
        this.controller = controller;
        this.enabled = enabled;
        this.registered = registered;
    }

    @Override
    public final void run() {
        this.controller.contextHelper.updateWakeLock(this.enabled, this.registered);
    }
}
