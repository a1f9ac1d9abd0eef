package unnamed;

import android.os.Handler;

/**
 * Holds the handler that DRM events are posted to.
 */
public final class ServiceHandler {
    public final Handler handler;

    public ServiceHandler(Handler handler) {
        this.handler = handler;
    }
}
