/*
 * Ties a binder, descriptor and type byte to the remote interface and relies on the base proxy for
 * everything else.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase implements RemoteInterface {

    public RemoteBinderProxy(IBinder binder, String descriptor, byte type) {
        super(binder, descriptor, type);
    }
}
