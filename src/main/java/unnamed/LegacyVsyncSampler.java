/*
 * Fills in VsyncSampler's refresh-rate step with the rate the Display itself reports, built on the
 * same Choreographer and DisplayManager as its parent.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Vsync sampling before Android 13, reading the display's refresh rate.
 */
public final class LegacyVsyncSampler extends VsyncSampler {
    public LegacyVsyncSampler(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final float refreshRate(Display display) {
        return display.getRefreshRate();
    }
}
