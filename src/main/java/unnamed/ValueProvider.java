package unnamed;

import android.content.Context;

/**
 * Supplies one value on request; version providers also answer per context and package.
 */
public interface ValueProvider {
    default Object get() {
        return null;
    }

    default int getValue(Context context, String packageName) {
        return 0;
    }

    default int getFallbackValue(Context context, String packageName, boolean allowFallback) {
        return 0;
    }
}
