/*
 * Interpolates floats linearly for animators, but any result below 0.1, including negative ones,
 * comes out as exactly 0. For example, 0.05 becomes 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(final float n, Object startValue, Object endValue) {
        startValue = (Float) startValue;
        endValue = (Float) endValue;
        final float floatValue = this.floatEvaluator.evaluate(n, (Number)startValue, (Number)endValue);
        return (floatValue < 0.1f) ? 0.0f : floatValue;
    }
}
