/*
 * Collects a data Uri, flags and extras, then builds an IntentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface IntentBuilder {
    ContentInfoCompat build();

    void setData(Uri uri);

    void setFlags2(int flags);

    void setExtras(Bundle extras);
}
