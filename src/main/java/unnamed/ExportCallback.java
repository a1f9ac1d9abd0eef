package unnamed;

import android.app.Activity;
import android.os.Build;
import androidx.lifecycle.Lifecycle;


/**
 * Once the activity is created (API 33+), hands its back-invoked dispatcher to the back-press
 * dispatcher and registers the back callback when callbacks are enabled.
 */
public final class ExportCallback implements ResultHandler {
    public final OnBackPressedDispatcher dispatcher;
    public final Activity activity;
    public final byte kind;

    public ExportCallback(OnBackPressedDispatcher dispatcher, Activity activity, byte kind) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleResult(ResultProvider source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dispatcher.dispatcher = activity.getOnBackInvokedDispatcher();
            dispatcher.updateBackInvokedRegistration(dispatcher.enabled);
        }
    }
}
