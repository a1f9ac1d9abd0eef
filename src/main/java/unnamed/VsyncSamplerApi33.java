package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Vsync sampling on Android 13 and later, reading the refresh rate of the display's current mode.
 */
public final class VsyncSamplerApi33 extends VsyncSampler {
    public VsyncSamplerApi33(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final float refreshRate(Display display) {
        return display.getMode().getRefreshRate();
    }
}
