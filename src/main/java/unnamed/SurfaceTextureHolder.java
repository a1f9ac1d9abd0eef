package unnamed;

import android.graphics.SurfaceTexture;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds a surface texture and whether a new frame has arrived on it since the last update. */
public final class SurfaceTextureHolder {
    public final SurfaceTexture surfaceTexture;
    public final AtomicBoolean frameAvailable = new AtomicBoolean();

    public SurfaceTextureHolder(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
    }
}
