package unnamed;

import android.app.Activity;

/**
 * Runs on behalf of an activity; kind 1 is the back press that no callback handled, which
 * leaves the activity.
 */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityAction(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.finishAfterTransition();
                return;
        }
    }
}
