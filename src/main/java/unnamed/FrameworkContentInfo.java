/*
 * Wraps a platform InputContentInfo and passes each accessor and the permission request on to it;
 * unwrap hands back that same platform object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content committed by an input method, backed by the platform's InputContentInfo (API 25+). */
public final class FrameworkContentInfo implements InputContentImpl {
    public final InputContentInfo info;

    /**
     * Takes an untyped object so callers need not name the platform class; anything that is not an
     * InputContentInfo fails here with a ClassCastException.
     */
    public FrameworkContentInfo(Object info) {
        this.info = (InputContentInfo) info;
    }

    public FrameworkContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public Object unwrap() {
        return info;
    }

    public void requestPermission() {
        info.requestPermission();
    }
}
