package unnamed;

/**
 * Reads a renderer's support flags for a format: the low three bits are 4 when handled, 3 when
 * it exceeds the renderer's capabilities.
 */
public final class RendererSupport {

    public static boolean isSupported(int supportFlags, boolean allowExceedsCapabilities) {
        int support = supportFlags & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }
}
