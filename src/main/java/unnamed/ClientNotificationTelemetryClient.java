/*
 * Describes the binding to a Google Play services telemetry service for its ServiceClient base:
 * the interface descriptor, the start action, the minimum service version, the feature list, and a
 * flag that turns telemetry on. createInterface turns the binder from the connection into an
 * interface object.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;

public final class ClientNotificationTelemetryClient extends ServiceClient {
    @Override
    public final IInterface createInterface(final IBinder binder) {
        // A null binder yields no interface.
        if (binder == null) {
            return null;
        }
        // By Android's Binder contract, queryLocalInterface returns an object only when the
        // service runs in the same process. That object is reused if it is already a
        // BinderProxyBase. Otherwise the remote binder is wrapped under the same descriptor.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        if (queryLocalInterface instanceof BinderProxyBase) {
            return (BinderProxyBase)queryLocalInterface;
        }
        return new BinderProxyBase(binder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService", (byte)0);
    }

    @Override
    public final Feature[] getFeatures() {
        return Clock.FEATURES;
    }

    @Override
    public final int getMinVersion() {
        return 253600000;
    }

    @Override
    public final String getDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }

    public ClientNotificationTelemetryClient(final Context context, final Looper looper, final int n, final ClientSettings clientSettings, final ProgressListener progressListener, final ConnectionFailedListener connectionFailedListener) {
        super(context, looper, n, clientSettings, progressListener, connectionFailedListener);
    }
}
