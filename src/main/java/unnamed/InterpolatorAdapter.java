/*
 * Forwards each interpolation to the host's interpolator field, read again on every call, so
 * replacing that field takes effect at once.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator {

	public final AnimationHost host;

	public InterpolatorAdapter(final AnimationHost animationHost) {
		host = animationHost;
	}

	@Override
	public final float getInterpolation(final float f) {
		return host.interpolator.getInterpolation(f);
	}
}
