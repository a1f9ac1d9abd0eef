package unnamed;

import android.net.Uri;

/**
 * An image pick for the cropper screen: host holds the screen that asked, cameraUri the file a
 * camera capture is written to, used when the capture returns no data (CallbackAdapter).
 */
public final class PickImageHandler {
    public final ActivityObserver host;
    public Uri cameraUri;

    public PickImageHandler(ActivityObserver host) {
        this.host = host;
    }
}
