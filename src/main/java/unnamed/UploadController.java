package unnamed;

/**
 * Entry point for upload requests; service is the controller's scheduler.
 */
public final class UploadController {
    public final MeasurementController controller;
    public final UploadScheduler service;

    public UploadController(MeasurementController controller) {
        this.controller = controller;
        this.service = controller.scheduler;
    }
}
