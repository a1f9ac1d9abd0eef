/*
 * Client-side Binder proxy that asks a remote service for a single boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteBooleanProxy extends BinderProxyBase implements RemoteServiceInterface {
    public RemoteBooleanProxy(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }

    /**
     * Sends an empty request as transaction code 7 and reads one int from the reply, with any
     * nonzero value meaning true. The reply parcel is recycled before returning.
     */
    public final boolean isEnabled() throws RemoteException {
        Parcel reply = transactAndReadReply(obtainParcel(), 7);
        int initialized = ParcelUtils.initialized;
        boolean enabled = reply.readInt() != 0;
        reply.recycle();
        return enabled;
    }
}
