/*
 * Registered as an Activity Result API callback; the handler field is read when the result
 * arrives, so whichever handler the screen set last receives it.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Hands a successful activity result's data to the screen's current result handler. */
public final class ActivityDelegate2 implements ActivityResultCallback<ActivityResult> {
    public final BaseActivity2 activity;

    public ActivityDelegate2(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any code other than RESULT_OK, or no handler set, drops the result.
        if (result.getResultCode() == Activity.RESULT_OK && activity.resultHandler != null) {
            activity.resultHandler.onResult(result.getData());
        }
    }
}
