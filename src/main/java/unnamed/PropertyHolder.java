package unnamed;

import android.animation.TimeInterpolator;

/**
 * An animated property of an owner: it runs for duration ms after delay ms, eased by interpolator.
 */
public abstract class PropertyHolder {
    public final Object owner;
    public int delay;
    public int duration;
    public TimeInterpolator interpolator;

    public PropertyHolder(Object owner) {
        this.owner = owner;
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
