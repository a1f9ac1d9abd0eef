package unnamed;

import android.os.Build;

/**
 * Media helpers: the device description used in logs and short base-36 keys for bundle fields.
 */
public final class MediaUtil {
    public static final String info = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    public static String toRadixString(int value) {
        return Integer.toString(value, 36);
    }
}
