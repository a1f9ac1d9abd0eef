package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

import android.os.Looper;

/**
 * The DRM component used when none is given: it supports no DRM, so content that needs DRM gets a
 * session that has failed, and clear content gets no session.
 */
public final class DefaultComponent implements ComponentLifecycle {

    @Override
    public final void attach(Looper looper, PlayerId sessionProvider) {
    }

    @Override
    public final ComponentSession createSession(ComponentRequest request, Format format) {
        if (format.drmInitData == null) {
            return null;
        }
        return () -> new UnsupportedOperationException("DRM is not supported");
    }

    @Override
    public final int getPriority(Format format) {
        return format.drmInitData != null ? 1 : 0;
    }
}
