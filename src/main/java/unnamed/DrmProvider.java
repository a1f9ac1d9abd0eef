package unnamed;

import android.os.Looper;

/** Opens DRM sessions for formats that need them; null for clear content. */
public interface DrmProvider {
    DrmSessionRef acquire(Looper looper, Object eventDispatcher, Format format, boolean placeholder);
}
