/*
 * Minimal IInterface that holds a binder and returns it from asBinder; CloudMessagingClient
 * creates one around the bound service binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteInterfaceProxy implements IInterface {

    public final IBinder remote;

    public RemoteInterfaceProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
