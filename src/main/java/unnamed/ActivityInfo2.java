package unnamed;

import android.app.Activity;
import android.content.Intent;

/** What the measurement client is told about an activity: its identity, class name and intent. */
public final class ActivityInfo2 {
    public final int id;
    public final String className;
    public final Intent intent;

    public ActivityInfo2(int id, String className, Intent intent) {
        this.id = id;
        this.className = className;
        this.intent = intent;
    }

    public static ActivityInfo2 fromActivity(Activity activity) {
        return new ActivityInfo2(System.identityHashCode(activity), activity.getLocalClassName(), activity.getIntent());
    }
}
