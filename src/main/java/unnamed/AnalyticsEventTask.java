/*
 * Forwards one analytics call to the client's binder when the task runs. Kind 0 asks for user
 * properties and hands the answer to a BundleCallback; kind 1 logs an event Bundle along with
 * timing values held by the base task. Each constructor fixes the kind and the payload type that
 * goes with it, and execute and onCancel both branch on that kind.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventTask extends AsyncTaskBase {
    /**
     * kind selects the branch in execute and onCancel; payload is a BundleCallback when kind is 0
     * and a Bundle when kind is 1.
     */
    public final AnalyticsClient service; public final byte kind;
    public final String origin; public final String name; public final Object payload;  public final boolean flag;

    @Override
    public void onCancel() { switch (kind) {
        // A cancelled kind 0 task still calls its callback, with null, so the caller gets an
        // answer; kind 1 has nothing to notify.
        case 0: ((BundleCallback)payload).onResult(null); return;
        default: return;
    } }
    @Override
    public final void execute() { switch (kind) {
        case 0: {
            // The binder is checked before the call, so a client without a binder stops here
            // instead of calling through null.
            EventServiceBinder binder = this.service.binder; Checks2.checkNotNull(binder);
            binder.getUserProperties(origin, name, flag, (BundleCallback) payload); return;
        }
        default: {
            // startTime and startElapsed come from the base task and are passed with the event so
            // the binder receives both time values.
            long startTime = this.startTime;
            long prevTime = this.startElapsed;
            EventServiceBinder binder = this.service.binder;
            Checks2.checkNotNull(binder); binder.logEventWithElapsedTime(origin, name, (Bundle)payload, flag, true, startTime, prevTime); return;
        }
    } }
    public AnalyticsEventTask(AnalyticsClient service_, String packageName_, String pingbackString_, boolean connectivityAvailable_, BundleCallback getUserPropertiesBinder_) {
        super(service_, true); kind=0; origin=packageName_; name=pingbackString_; flag=connectivityAvailable_; payload=getUserPropertiesBinder_;this.service = service_ ;
    }
    public AnalyticsEventTask(AnalyticsClient service_, String packageName_, String pingbackString_, Bundle resultList_, boolean connectivityAvailable_) {
        super(service_, true); kind=1; origin=packageName_; name=pingbackString_; payload=resultList_; flag=connectivityAvailable_;this.service = service_ ;
    }
}
