/*
 * Holds clip, source, flags, link URI and extras in public fields and acts both as the builder and
 * as the built content. build copies the five fields into a fresh instance and wraps it in a
 * ContentPayload, so later setter calls on the builder leave content already built unchanged. The
 * copy refers to the same ClipData, Uri and Bundle objects. The getters read the fields back, and
 * unwrap gives no platform object.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content builder for platforms without ContentInfo (below API 31): it keeps the values itself and
 * the built content reads them back from a copy.
 */
public final class CompatContentBuilder implements ContentBuilder, SystemWrapper {
    /**
     * clip and source have no setter here, so callers assign them through the fields directly.
     */
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public ContentPayload build() {
        CompatContentBuilder content = new CompatContentBuilder();
        content.clip = clip;
        content.source = source;
        content.flags = flags;
        content.linkUri = linkUri;
        content.extras = extras;
        return new ContentPayload(content);
    }

    @Override
    public void setData(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setFlags2(int flags) {
        this.flags = flags;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ClipData getClip2() {
        return clip;
    }

    @Override
    public int getSource2() {
        return source;
    }

    @Override
    public int getFlags2() {
        return flags;
    }

    /** There is no platform object below API 31. */
    @Override
    public ContentInfo unwrap() {
        return null;
    }

    @Override
    public String toString() {
        // Only the link URI's length and whether extras exist are printed, not their contents.
        return "ContentInfoCompat{clip=" + clip.getDescription() + ", source=" + source + ", flags=" + flags
                + (linkUri == null ? "" : ", hasLinkUri(" + linkUri.toString().length() + ")")
                + (extras == null ? "" : ", hasExtras") + "}";
    }
}
