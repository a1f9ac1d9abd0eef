package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers a BackCallback with the window's back dispatcher (SDK 33 and up) while a view is shown
 * and removes it again when it is hidden. Below SDK 34 only the invoke of a back gesture is passed;
 * BackCallbackFactory passes the whole gesture.
 */
public class BaseBackCallbackFactory {
    /** The registered callback, null while none is registered. */
    public OnBackInvokedCallback target;

    public OnBackInvokedCallback createCallback(BackCallback callback) {
        return callback::invoke;
    }

    public final void update(BackCallback callback, View view, boolean visible) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        if (visible) {
            if (target != null) {
                return;
            }
            target = createCallback(callback);
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, target);
        } else if (target != null) {
            dispatcher.unregisterOnBackInvokedCallback(target);
            target = null;
        }
    }
}
