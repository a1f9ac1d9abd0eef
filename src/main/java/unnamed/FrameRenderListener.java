package unnamed;

import android.media.MediaFormat;

/**
 * Told about each video frame shortly before it is rendered.
 */
public interface FrameRenderListener {
    void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
