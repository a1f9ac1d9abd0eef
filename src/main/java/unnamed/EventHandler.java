package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Background-work side of an entry: the load step, its success and stop callbacks, and the values
 * (result, content URI, icon URI, description) it hands out.
 */
public interface EventHandler {
    void loadExamState();

    void onSuccess();

    void onStop();

    Object getValue();

    Uri getUri();

    Uri getIconUri();

    ClipDescription getDescription();
}
