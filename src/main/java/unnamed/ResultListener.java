package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** Receives the result of an activity or permission request launched through the result registry. */
public interface ResultListener extends ActivityResultCallback<Object> {
}
