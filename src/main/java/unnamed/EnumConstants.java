package unnamed;

/**
 * Exposes a static integer of zero; reading it makes sure the enum support is initialised.
 */
public abstract class EnumConstants {
    public static final int value;

    static {
        value = 0;
    }
}
