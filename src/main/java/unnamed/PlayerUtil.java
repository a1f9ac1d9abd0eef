package unnamed;

/** Shared constants of the player. */
public final class PlayerUtil {
    public static final byte[] emptyBytes = new byte[0];

    private PlayerUtil() {
    }
}
