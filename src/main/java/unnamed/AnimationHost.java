package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Drives one animation: each update gets the elapsed time against the duration and reports the
 * interpolated fraction; finish ends it. While an update is in progress it counts as settling.
 */
public class AnimationHost {
    public Interpolator interpolator = new LinearInterpolator();
    public float fraction;
    public boolean running;

    public void update(int elapsed, int duration) {
        float linear = duration <= 0 ? 1.0f : Math.min(1.0f, Math.max(0.0f, elapsed / (float) duration));
        fraction = interpolator.getInterpolation(linear);
        running = linear < 1.0f;
    }

    public void finish() {
        fraction = interpolator.getInterpolation(1.0f);
        running = false;
    }

    public boolean isSettling() {
        return running;
    }
}
