/*
 * Remote-interface proxy whose binder, string and kind all go to the base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderProxyBase implements RemoteInterface {

    public BinderClient(IBinder iBinder, String str, byte kind) {
        super(iBinder, str, kind);
    }
}
