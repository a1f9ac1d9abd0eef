package unnamed;

/**
 * The caption text colours by style code: white, green, blue, cyan, red, yellow, magenta.
 */
public final class StyleColors {
    public static final int[] colors = {-1, -16711936, -16776961, -16711681, -65536, -256, -65281};
}
