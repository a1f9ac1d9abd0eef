/*
 * Frame render listener whose callback body is empty, so frames render with no side effect from
 * it.
 */
package unnamed;

import android.media.MediaFormat;

// Ignores frame metadata.
public final class VideoFormatListener implements FrameRenderListener {
  @Override
  public final void onFrameAboutToRender(
      long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {}
}
