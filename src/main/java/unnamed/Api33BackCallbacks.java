/*
 * A shared instance makes the calls. Dispatcher and callback are typed as Object so that callers
 * name no API 33 types, and they are cast back here.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Calls of the Android 13 back-invoked API, kept in one class so older platforms never load them.
 */
public final class Api33BackCallbacks {
    public static final Api33BackCallbacks INSTANCE = new Api33BackCallbacks();

    public final OnBackInvokedCallback createOnBackInvokedCallback(BackActionHandler onBackInvoked) {
        // The returned callback is the object to pass to register and later to unregister.
        return () -> onBackInvoked.run();
    }

    public final void register(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregister(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
