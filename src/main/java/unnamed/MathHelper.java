package unnamed;

/**
 * Small numeric helpers of the animation code.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /** Moves by fraction of (target - origin) from base, e.g. (10, 0, 0.5, 0) gives 5. */
    public static float interpolate(float target, float origin, float fraction, float base) {
        return (target - origin) * fraction + base;
    }
}
