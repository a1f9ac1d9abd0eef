/*
 * A zero-argument function object whose create() result depends on the kind byte given at
 * construction, with four jobs for one ExportActivityHolder: a state factory built from the
 * activity's application, the activity itself and its intent extras; a fully-drawn report; a
 * FullyDrawnTracker; and an OnBackPressedDispatcher. Kind 2 and the default case wrap the same
 * activity in new ActivityFactory or ActivityAction instances, so several behaviours share it.
 */
package unnamed;

import kotlin.Unit;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityFactory extends kotlin.jvm.internal.Lambda implements Func0 {
    public final byte kind;
    public final ExportActivityHolder activity;

    public ActivityFactory(ExportActivityHolder activity, byte kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new ActivityStateFactory(this.activity.getApplication(), this.activity, this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 2:
                // The tracker gets a kind-1 factory, so running that callback calls
                // reportFullyDrawn on this same activity.
                return new FullyDrawnTracker(this.activity.reportExecutor, new ActivityFactory(this.activity, (byte) 1));
            default:
                OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(new ActivityAction(this.activity, (byte) 1));
                // Only API 33 and newer get the extra wiring; below that the dispatcher is
                // returned with no callback attached. Off the main thread the wiring is posted to
                // the main looper rather than touching activity.listeners here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this.activity, dispatcher, (byte) 14));
                    } else {
                        this.activity.listeners.add(new ExportCallback(dispatcher, this.activity, (byte) 0));
                    }
                }
                return dispatcher;
        }
    }
}
