package unnamed;

/**
 * Sends stored events of a MeasurementController; remembers when uploading first started.
 */
public final class Uploader {
    public final MeasurementController controller;
    public DataStore eventStore;
    public final TimestampPref startTime = new TimestampPref("upload_start_time");

    public Uploader(MeasurementController controller) {
        this.controller = controller;
        controller.registeredCount++;
    }

    public final void init() {
        controller.initializedCount++;
    }
}
