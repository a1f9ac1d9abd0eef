/*
 * Converts the payload into AndroidX ContentInfoCompat form, lets the view consume it, and
 * converts whatever is left back into a ContentPayload. On S and later the platform ContentInfo is
 * wrapped directly; on earlier releases each compat field is copied across.
 */
package unnamed;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Hands received content to a view through the compat layer; returns what the view left
 * unhandled, or null when it took all of it.
 */
public final class ViewSupport {
    private ViewSupport() {}

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        ContentInfoCompat content;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content = ContentInfoCompat.toContentInfoCompat(payload.toContentInfo());
        } else {
            CompatContentBuilder compat = (CompatContentBuilder) payload.compat;
            content = new ContentInfoCompat.Builder(compat.clip, compat.source).setFlags(compat.flags)
                    .setLinkUri(compat.linkUri).setExtras(compat.extras).build();
        }
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, content);
        if (rest == null) {
            return null;
        }
        // The same object coming back means nothing was taken, so the caller's payload is returned
        // as is instead of being rebuilt.
        if (rest == content) {
            return payload;
        }
        // This is null when no platform ContentInfo backs the compat object, as on releases before
        // S.
        ContentInfo info = rest.toContentInfo();
        if (info != null) {
            return new ContentPayload(new ContentInfoWrapper(info));
        }
        CompatContentBuilder left = new CompatContentBuilder();
        left.clip = rest.getClip();
        left.source = rest.getSource();
        left.flags = rest.getFlags();
        left.linkUri = rest.getLinkUri();
        left.extras = rest.getExtras();
        return new ContentPayload(left);
    }
}
