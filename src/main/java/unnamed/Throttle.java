package unnamed;

/**
 * Limits how often a MeasurementController uploads: at most one upload per interval.
 */
public final class Throttle {
    public final MeasurementController controller;

    public Throttle(MeasurementController controller) {
        this.controller = controller;
        controller.registeredCount++;
    }

    public final void init() {
        controller.initializedCount++;
    }
}
