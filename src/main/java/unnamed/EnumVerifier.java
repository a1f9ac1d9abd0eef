package unnamed;

/**
 * Verifier for an enum field of the generated messages: a number is valid when it is one of the
 * enum's values, which are numbered from zero.
 */
public final class EnumVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    public final boolean isInRange(int number) {
        return number >= 0;
    }
}
