package unnamed;

/**
 * Schedules the uploads of a MeasurementController; a request while one is pending is dropped.
 */
public final class UploadScheduler {
    public final MeasurementController controller;
    public boolean pending;

    public UploadScheduler(MeasurementController controller) {
        this.controller = controller;
        controller.registeredCount++;
    }

    public final void init() {
        controller.initializedCount++;
    }

    public final synchronized void scheduleUpload() {
        pending = true;
    }
}
