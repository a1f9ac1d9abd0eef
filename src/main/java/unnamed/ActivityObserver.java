package unnamed;

import android.app.Activity;

/** Something that acts for one activity and keeps it. */
public abstract class ActivityObserver {
    public final Activity activity;

    public ActivityObserver(Activity activity) {
        this.activity = activity;
    }
}
