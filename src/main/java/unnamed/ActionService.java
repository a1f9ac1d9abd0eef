package unnamed;

import android.util.Log;

/**
 * The measurement service that the AsyncTaskBase tasks run against: it holds the client the tasks
 * call, and stops taking work once a fatal error has been reported.
 */
public class ActionService {
    public static final String TAG = "FA";

    public volatile boolean stopped;
    public MeasurementClient client;

    public ActionService(MeasurementClient client) {
        this.client = client;
    }

    /** A fatal error stops the service; notify logs the error for the user of the service. */
    public void handleError(Exception error, boolean fatal, boolean notify) {
        if (fatal) {
            stopped = true;
            Log.w(TAG, "Data collection startup failed. No data will be collected.", error);
        }
        if (notify) {
            Log.e(TAG, "Error with data collection. Data lost.", error);
        }
    }
}
