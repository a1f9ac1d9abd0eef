package unnamed;

import android.content.res.Resources;

/**
 * Screen sizes for drawing code that has no view at hand.
 */
public final class Dimens {
    private Dimens() {
    }

    /** Pixels per density-independent pixel on this screen. */
    public static float baseUnit() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
