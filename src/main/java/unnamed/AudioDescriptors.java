/*
 * Static helpers, two of which read values from API 31 platform types: a cast to AudioDescriptor
 * and the configuration's font weight adjustment. Each of the five other methods always throws its
 * fixed exception, so a caller can raise it with a single call.
 */
package unnamed;

import android.content.res.Configuration;
import android.media.AudioDescriptor;

import java.util.ConcurrentModificationException;

/** Platform accessors from API 31 and the failures the callers report through here. */
public final class AudioDescriptors {
    private AudioDescriptors() {
    }

    /**
     * The cast throws ClassCastException for any other type; null passes through as null.
     */
    public static AudioDescriptor toDescriptor(Object descriptor) {
        return (AudioDescriptor) descriptor;
    }

    public static int getFontWeightOffset(Configuration config) {
        return config.fontWeightAdjustment;
    }

    public static void reportUnclosable() {
        throw new IllegalArgumentException("Resource is not closeable");
    }

    public static void reportImmutable() {
        throw new UnsupportedOperationException();
    }

    public static void failImmutable() {
        throw new UnsupportedOperationException();
    }

    public static void onConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void onMissingChannelConfiguration() {
        throw new UnsupportedOperationException();
    }
}
