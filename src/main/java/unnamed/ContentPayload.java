/*
 * Passes each query (clip, source, flags, platform ContentInfo, text form) straight to the
 * SystemWrapper it holds, so callers use one type for either form.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content received by a view, whichever form holds it.
 */
public final class ContentPayload {
    public final SystemWrapper compat;

    public ContentPayload(SystemWrapper compat) {
        this.compat = compat;
    }

    public final ClipData getClip() {
        return compat.getClip2();
    }

    public final int getSource() {
        return compat.getSource2();
    }

    public final int getFlags() {
        return compat.getFlags2();
    }

    /**
     * Gives the platform ContentInfo form, as the wrapper's unwrap yields it.
     */
    public final ContentInfo toContentInfo() {
        return compat.unwrap();
    }

    @Override
    public final String toString() {
        return compat.toString();
    }
}
