package unnamed;

import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * DRM session manager of the player: prepared while refCount is above 0, playing on looper.
 * Clear content needs no session; no DRM scheme is supported, so protected content gets a session
 * in error.
 */
public final class DrmSessionPool implements DrmProvider {
    public int refCount;
    public Looper looper;
    public final Set activeRequests = new LinkedHashSet();

    @Override
    public DrmSessionRef acquire(Looper looper, Object eventDispatcher, Format format, boolean placeholder) {
        if (format.drmInitData == null) {
            return null;
        }
        return new DrmSessionRef(new UnsupportedOperationException("No DRM scheme is supported"));
    }
}
