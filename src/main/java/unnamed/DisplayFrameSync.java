/*
 * Abstract base that pairs a Choreographer with a DisplayManager and listens for display events.
 * Subclasses supply postFrame, cancelFrame and onDisplayChanged, while display add and remove
 * events are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class DisplayFrameSync implements DisplayManager.DisplayListener {
    public final DisplayManager displayManager;
    public final Choreographer choreographer;
    /**
     * Volatile so a timestamp written on one thread is seen on others; both start at
     * Long.MIN_VALUE + 1.
     */
    public volatile long lastVsyncNanos;
    public volatile long lastFrameNanos;

    public DisplayFrameSync(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        lastVsyncNanos = -9223372036854775807L;
        lastFrameNanos = -9223372036854775807L;
    }

    public abstract void cancelFrame();

    @Override
    public final void onDisplayAdded(int i) {
    }

    public abstract void postFrame();

    @Override
    public final void onDisplayRemoved(int i) {
    }

}
