package unnamed;

/** Shared constants: the default key type and the log tag of the stream readers. */
public final class Constants {
    public static final Constants DEFAULT = new Constants();
    public static final String TAG = "H265Reader";

    private Constants() {
    }
}
