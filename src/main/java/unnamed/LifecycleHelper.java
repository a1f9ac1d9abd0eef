/*
 * Registers a fresh ReportFragmentInjector.Callbacks on an activity, so each call adds another
 * instance; null fails immediately.
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class LifecycleHelper {
    public static void registerLifecycleCallbacks(Activity activity) {
        Objects.requireNonNull(activity);
        activity.registerActivityLifecycleCallbacks(new ReportFragmentInjector.Callbacks());
    }
}
