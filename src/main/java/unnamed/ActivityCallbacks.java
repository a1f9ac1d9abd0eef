/*
 * Turns activity lifecycle callbacks into queued ActivityLifecycleTask jobs. Each job carries this
 * callbacks object, the activity and a byte event code, so the work runs off the main thread in
 * the order the callbacks arrived.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the activity lifecycle to the measurement service: started, resumed, paused, stopped
 * and destroyed each run an ActivityLifecycleTask (event codes 0 to 4) on one background thread.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares one worker thread, and tasks from all instances run one at
     * a time in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Object service;

    public ActivityCallbacks(ActionService service) {
        this.service = service;
    }

    /**
     * The int code is narrowed to a byte; the codes 0 to 4 passed here fit unchanged.
     */
    private void report(Activity activity, int eventType) {
        EXECUTOR.execute(new ActivityLifecycleTask(this, activity, (byte) eventType));
    }

    /**
     * Creation and state saving are not reported.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        report(activity, 0);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        report(activity, 1);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        report(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        report(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        report(activity, 4);
    }
}
