package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Interpolation helpers.
 */
public final class InterpolationUtils {

    /** The cubic Bezier curve through (0,0), (x1,y1), (x2,y2) and (1,1) at fraction, clamped to 0..1. */
    public static float cubicBezier(float x1, float y1, float x2, float y2, float fraction) {
        float clamped = Math.max(0.0f, Math.min(1.0f, fraction));
        return new PathInterpolator(x1, y1, x2, y2).getInterpolation(clamped);
    }

    public static int interpolateInt(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
