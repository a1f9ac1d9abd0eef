package unnamed;

/** Shared constants; other classes read one of them to make sure this class is initialised. */
public final class AppConstants {
    public static final int DEFAULT_INDEX = 0;
    public static final int STANDARD_WIDTH = 0;
    public static int value;

    private AppConstants() {
    }
}
