package unnamed;

/** How class icons are decoded: no special decode flags. */
public final class IconConfig {
    private IconConfig() {}

    public static final int flags = 0;
}
