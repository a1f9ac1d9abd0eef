package unnamed;

/** Acknowledges uploads of a MeasurementController; counts itself on creation and on init. */
public final class AckHandler {
    public final MeasurementController controller;
    public final byte kind;

    public AckHandler(MeasurementController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
        controller.registeredCount++;
    }

    public final void init() {
        controller.initializedCount++;
    }
}
