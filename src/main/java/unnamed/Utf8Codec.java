package unnamed;

/** UTF-8 codec settings: mode 1 when direct memory access (sun.misc.Unsafe) can be used, else 0. */
public final class Utf8Codec {
    public static final int mode = unsafeAvailable() ? 1 : 0;

    private Utf8Codec() {}

    private static boolean unsafeAvailable() {
        try {
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
