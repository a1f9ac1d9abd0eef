package unnamed;

import android.animation.TimeInterpolator;

/**
 * A CSS-style cubic-bezier easing curve through (0,0), (x1,y1), (x2,y2) and (1,1); the control
 * points are given as {x1, y1, x2, y2}.
 */
public final class CubicBezier implements TimeInterpolator {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public CubicBezier(float[] controlPoints) {
        this.x1 = controlPoints[0];
        this.y1 = controlPoints[1];
        this.x2 = controlPoints[2];
        this.y2 = controlPoints[3];
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** The eased progress for the time fraction t, found by bisection on x. */
    @Override
    public float getInterpolation(float t) {
        if (t <= 0) {
            return 0;
        }
        if (t >= 1) {
            return 1;
        }
        float low = 0;
        float high = 1;
        float mid = t;
        for (int i = 0; i < 30; i++) {
            mid = (low + high) / 2;
            float x = bezier(mid, x1, x2);
            if (Math.abs(x - t) < 1e-5f) {
                break;
            }
            if (x < t) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return bezier(mid, y1, y2);
    }
}
