package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

/**
 * Keeps what frame release scheduling needs between frames: the anchor frame that release times
 * are extrapolated from, the last released frame, the vsync bias, the vsync sampler and the
 * surface whose frame rate is set to match the video.
 */
public final class FrameTimingHelper {
    public final Context context;
    public VsyncSampler vsyncSampler;
    public boolean samplerInitialized;
    public boolean started;
    public Surface surface;
    public float playbackSpeed = 1.0f;
    public float frameRate = -1.0f;
    public float surfaceFrameRate;
    public long lastPresentationTimeUs = -9223372036854775807L;
    public long lastFrameIndex = -1;
    public long lastReleaseTimeNs;
    public long anchorFrameIndex = -1;
    public long anchorReleaseTimeNs;
    public long anchorPresentationTimeUs;
    public long bias;
    public long previousBias;

    public FrameTimingHelper(Context context) {
        this.context = context;
    }

    /** Drops the anchor, so the next release time is measured rather than extrapolated. */
    public final void resetAdjustment() {
        anchorFrameIndex = -1;
        lastFrameIndex = -1;
        lastPresentationTimeUs = -9223372036854775807L;
    }

    /** Sets the surface's frame rate to the video's at the playback speed, 0 while stopped. */
    public final void updateSurfaceRate(boolean force) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || surface == null) {
            return;
        }
        float rate = started && frameRate != -1.0f ? frameRate * playbackSpeed : 0.0f;
        if (!force && rate == surfaceFrameRate) {
            return;
        }
        surfaceFrameRate = rate;
        setSurfaceFrameRate(rate);
    }

    /** Clears the frame rate set on the surface before it is let go. */
    public final void detachSurface() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || surface == null || surfaceFrameRate == 0.0f) {
            return;
        }
        surfaceFrameRate = 0.0f;
        setSurfaceFrameRate(0.0f);
    }

    public final void setSurfaceFrameRate(float rate) {
        try {
            surface.setFrameRate(rate, rate == 0.0f ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
        } catch (IllegalStateException e) {
            ListShuffler.warn("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}
