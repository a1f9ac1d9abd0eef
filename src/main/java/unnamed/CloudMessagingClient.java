/*
 * Connects the generic ServiceClient to the Google Play services cloud messaging service by
 * supplying its start action, interface descriptor, minimum version and required features.
 * createInterface turns the bound IBinder into a RemoteInterfaceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;

public final class CloudMessagingClient extends ServiceClient {

    @Override
    public final Feature[] getFeatures() {
        return ComparatorUtils.features;
    }

    @Override
    public final int getMinVersion() {
        return 261200000;
    }

    @Override
    public final String getDescriptor() {
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final IInterface createInterface(final IBinder iBinder) {
        // A null binder yields null.
        if (iBinder == null) {
            return null;
        }

        // When the service lives in the same process, queryLocalInterface may return an existing
        // RemoteInterfaceProxy, which is reused; otherwise the binder is wrapped in a new proxy.
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        if (queryLocalInterface instanceof RemoteInterfaceProxy) {
            return (RemoteInterfaceProxy)queryLocalInterface;
        }
        return new RemoteInterfaceProxy(iBinder);
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    public CloudMessagingClient(final Context context, final Looper looper, final int n, final ClientSettings clientConfig, final ProgressListener progressListener, final ConnectionFailedListener failureListener) {
        super(context, looper, n, clientConfig, progressListener, failureListener);
    }
}
