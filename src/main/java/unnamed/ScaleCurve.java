package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

/**
 * Scale animation of one SVG node: from startScale to endScale over a span of an entry's time.
 */
public final class ScaleCurve {
    public final PointF startScale;
    public final PointF endScale;
    public final int delay;
    public final int duration;
    public final TimeInterpolator interpolator;

    public ScaleCurve(PointF startScale, PointF endScale, int delay, int duration, TimeInterpolator interpolator) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Progress 0..1 at elapsed ms: 0 before the delay, 1 after delay + duration. */
    public final float fraction(int elapsed) {
        float linear;
        if (duration <= 0) {
            linear = elapsed >= delay ? 1.0F : 0.0F;
        } else {
            linear = Math.max(0.0F, Math.min(1.0F, (elapsed - delay) / (float) duration));
        }
        return interpolator != null ? interpolator.getInterpolation(linear) : linear;
    }
}
