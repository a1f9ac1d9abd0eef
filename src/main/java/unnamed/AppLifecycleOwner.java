/*
 * Process-wide lifecycle owner that counts resumed activities and drives a shared
 * LifecycleRegistry through the singleton INSTANCE.
 */
package unnamed;

import android.os.Handler;
import androidx.lifecycle.Lifecycle;

public final class AppLifecycleOwner implements ResultProvider {

    public int startedCount;
    public int resumedCount;

    public boolean firstResume;
    public boolean firstStart;
    public Handler handler;
    public final LifecycleRegistry registry;

    public final CallbackWrapper delayedPauseTask;
    public final MultiRoleAdapter delayedStopTask;

    public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();

    public AppLifecycleOwner () {
        firstResume = true;
        firstStart = true;
        registry = new LifecycleRegistry(this);
        delayedPauseTask = new CallbackWrapper(this, (byte)7);
        delayedStopTask = new MultiRoleAdapter(this, (byte)6);
    }

    @Override
    public final LifecycleRegistry provide() {
        return registry;
    }

    public final void activityResumed() {
        // Only the transition from zero to one resumed activity matters. The first ever resume
        // emits ON_RESUME; later ones cancel a pending delayed pause task, which requires handler
        // to have been set.
        ++resumedCount;
        if (resumedCount == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                firstResume = false;
            } else {
                Handler handler = this.handler;
                handler.removeCallbacks(delayedPauseTask);
            }
        }
    }
}
