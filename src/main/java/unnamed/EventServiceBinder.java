package unnamed;

import android.os.Bundle;

/** The measurement service's calls used by the analytics tasks. */
public interface EventServiceBinder {
    void getUserProperties(String origin, String name, boolean includeInternal, BundleCallback callback);

    void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging,
            boolean allowBackgroundData, long timestamp, long elapsedRealtime);
}
