/*
 * A task that reports one lifecycle event of an activity to the MeasurementClient owned by the
 * callbacks' service. The constructor passes that service, cast to ActionService, to AsyncTaskBase
 * and remembers the activity and the event code. execute maps eventType 0 to started, 1 to
 * resumed, 2 to paused and 3 to stopped, with every other value treated as destroyed. Each call
 * passes the converted ActivityInfo2 and the inherited startElapsed.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleTask extends AsyncTaskBase {
    public final byte eventType;
    public final Activity activity2;
    public final ActivityCallbacks callbacks;

    public ActivityLifecycleTask(ActivityCallbacks scionActivityInfo, Activity activity, byte t) {
        // The cast throws ClassCastException when callbacks.service is not an ActionService.
        super((ActionService) scionActivityInfo.service, true);
        this.eventType = t;
        this.activity2 = activity;
        this.callbacks = scionActivityInfo;
    }

    @Override
    public final void execute() {
        switch (this.eventType) {
            case 0: {
                MeasurementClient scion = ((ActionService) this.callbacks.service).client;
                // Each branch checks the client before calling it, so a missing client fails here
                // rather than inside the call.
                Checks2.checkNotNull(scion);
                scion.onActivityStartedByScionActivityInfo(ActivityInfo2.fromActivity(this.activity2), this.startElapsed);
                return;
            }
            case 1: {
                MeasurementClient scion = ((ActionService) this.callbacks.service).client;
                Checks2.checkNotNull(scion);
                scion.onActivityResumedByScionActivityInfo(ActivityInfo2.fromActivity(this.activity2), this.startElapsed);
                return;
            }
            case 2: {
                MeasurementClient scion = ((ActionService) this.callbacks.service).client;
                Checks2.checkNotNull(scion);
                scion.onActivityPausedByScionActivityInfo(ActivityInfo2.fromActivity(this.activity2), this.startElapsed);
                return;
            }
            case 3: {
                MeasurementClient scion = ((ActionService) this.callbacks.service).client;
                Checks2.checkNotNull(scion);
                scion.onActivityStoppedByScionActivityInfo(ActivityInfo2.fromActivity(this.activity2), this.startElapsed);
                return;
            }
        }
        // Reached for any code other than 0 to 3, for example 4 or -1, which are reported as
        // destroyed.
        MeasurementClient scion = ((ActionService) this.callbacks.service).client;
        Checks2.checkNotNull(scion);
        scion.onActivityDestroyedByScionActivityInfo(ActivityInfo2.fromActivity(this.activity2), this.startElapsed);
    }
}
