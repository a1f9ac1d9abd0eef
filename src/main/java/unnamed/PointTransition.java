package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

/**
 * One eased transition of a point from start to end (a scale, an angle carried in x, or an
 * offset), with an optional pivot for scaling and turning.
 */
public final class PointTransition {
    public final TimeInterpolator easing;
    public PointF start = new PointF(0.0F, 0.0F);
    public PointF end = new PointF(0.0F, 0.0F);
    public PointF pivot;

    public PointTransition(TimeInterpolator easing) {
        this.easing = easing;
    }

    /** The point at the time fraction 0..1, eased: fraction 0 gives start, 1 gives end. */
    public final PointF valueAt(float fraction) {
        float eased = easing != null ? easing.getInterpolation(fraction) : fraction;
        float x = start.x + (end.x - start.x) * eased;
        float y = start.y + (end.y - start.y) * eased;
        return new PointF(x, y);
    }
}
