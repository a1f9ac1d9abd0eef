package unnamed;

/**
 * Makes the corner treatment for a shape's corner family attribute.
 */
public final class CornerFactory {

    /**
     * Family 0 is rounded. The tree's treatments draw rounded corners only, so the cut family (1)
     * and unknown families fall back to rounded as well, as the shape library's default does.
     */
    public static Equality forFamily(int family) {
        return new CornerTreatment((byte) 8);
    }
}
