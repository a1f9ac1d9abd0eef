package unnamed;

/**
 * Exposes a static integer of zero; reading it makes sure the runtime support is initialised.
 */
public abstract class RuntimeFlags {
    public static final int value;

    static {
        value = 0;
    }
}
