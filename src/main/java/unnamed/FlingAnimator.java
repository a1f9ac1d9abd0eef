package unnamed;

/**
 * Inertial scroll after a fling: over timeScale seconds the position eases along the curve from 0
 * to extent (half the distance the starting speed would cover in that time), and every frame the
 * signed step in pixels goes to the callback.
 */
public final class FlingAnimator {
    /** Starting speed in dp per second. */
    public float speed;
    /** 1 or -1, the sign of every step. */
    public int direction;
    /** Distance covered so far, in pixels. */
    public float position;
    /** Milliseconds since the fling started. */
    public long elapsed;
    public float timeScale;
    /** Total distance of the fling, in pixels; set when the fling starts. */
    public float extent = 1;
    public CubicBezier curve;
    public ResultCallback2 callback;
    public FrameDriver frameDriver;

    /** The fling's length in milliseconds. */
    public final long duration() {
        return (long) (1000 * timeScale);
    }

    /** Advances the fling by one frame of the driver's interval. */
    public final void onFrame() {
        if (position == 0 && elapsed == 0) {
            extent = Math.max(1f, speed * ClassroomHelper.getDensity() * timeScale / 2f);
        }
        elapsed += frameDriver.interval;
        long duration = Math.max(1, duration());
        float fraction = Math.min(1f, (float) elapsed / duration);
        float eased = curve == null ? fraction : curve.getInterpolation(fraction);
        float next = extent * eased;
        float step = next - position;
        position = next;
        if (fraction >= 1) {
            frameDriver.stop();
        }
        if (callback != null && step != 0) {
            callback.onResult(direction * step);
        }
    }

    /** Ends the fling where it is; the view keeps its current offset. */
    public final void stop() {
        frameDriver.stop();
    }

    /** Drops a running fling, as when a new touch lands. */
    public final void cancel() {
        frameDriver.stop();
        position = 0;
        elapsed = 0;
    }
}
