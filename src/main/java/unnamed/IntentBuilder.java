/*
 * Collects a data Uri, flags and extras, then builds an IntentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    IntentPayload build();

    void setData(Uri uri);

    void setFlags2(int flags);

    void setExtras(Bundle extras);
}
