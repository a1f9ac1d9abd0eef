package unnamed;

import android.content.Context;

/**
 * Client that hands telemetry event batches to Play services. Play services cannot be reached
 * here, so each logged batch ends in a failed task, as the client reports an unavailable API.
 */
public final class TelemetryClient {
    public static final String API = "ClientTelemetry.API";

    public final Context context;
    public final Object api;
    public final TelemetryOptions options;
    public final ClientSettings settings;

    public TelemetryClient(Context context, Object api, TelemetryOptions options, ClientSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public PendingTask logEvents(EventBatch batch) {
        PendingTask task = new PendingTask();
        task.setException(new IllegalStateException("API: " + api + " is not available on this device."));
        return task;
    }
}
