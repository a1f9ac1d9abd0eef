/*
 * Adapts a back callback into the platform OnBackInvokedCallback, handing this factory to the
 * adapter.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory extends BaseBackCallbackFactory {

    @Override
    public final OnBackInvokedCallback createCallback(BackCallback callback) {
        return new BackCallbackAdapter(this, callback);
    }
}
