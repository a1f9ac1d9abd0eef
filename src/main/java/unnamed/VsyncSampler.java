package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Samples the display's vsync: the time of the last vsync from the choreographer and the vsync
 * duration from the default display's refresh rate, both -9223372036854775807 until known.
 */
public abstract class VsyncSampler implements Choreographer.FrameCallback, DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public volatile long vsyncTimeNs = -9223372036854775807L;
    public volatile long vsyncDurationNs = -9223372036854775807L;

    public VsyncSampler(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    /** The refresh rate in frames per second of the given display. */
    public abstract float refreshRate(Display display);

    public final void enable() {
        displayManager.registerDisplayListener(this, null);
        updateVsyncDuration();
        choreographer.postFrameCallback(this);
    }

    public final void disable() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        vsyncTimeNs = -9223372036854775807L;
    }

    public final void updateVsyncDuration() {
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            vsyncDurationNs = -9223372036854775807L;
            return;
        }
        float rate = refreshRate(display);
        vsyncDurationNs = rate > 0 ? (long) (1_000_000_000L / rate) : -9223372036854775807L;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        vsyncTimeNs = frameTimeNanos;
        // Sampling twice a second is enough to follow the vsync phase.
        choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        if (displayId == Display.DEFAULT_DISPLAY) {
            updateVsyncDuration();
        }
    }
}
