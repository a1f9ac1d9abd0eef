package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed by an input method: its URI, description, link and read permission. */
public interface InputContentImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();
}
