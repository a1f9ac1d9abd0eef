/*
 * Keeps the interface of one bound service. onServiceConnected wraps the binder through the
 * subclass's createInterface and stores it, and onServiceDisconnected clears it. isConnected and
 * getService read that stored value. All four methods run synchronized on the client. The abstract
 * methods let each subclass give the interface wrapper, features, minimum version, descriptor and
 * start action of its service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

/**
 * Client of one bound remote service: subclasses name the service and wrap its binder; the
 * interface is kept while the service stays connected.
 */
public abstract class ServiceClient implements ServiceConnection {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings settings;
    public final ProgressListener progressListener;
    public final ConnectionFailedListener failedListener;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected; it is only
     * read or written while holding the client's monitor.
     */
    public IInterface service;

    public ServiceClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ProgressListener progressListener, ConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.progressListener = progressListener;
        this.failedListener = failedListener;
    }

    public abstract IInterface createInterface(IBinder binder);

    public abstract Feature[] getFeatures();

    public abstract int getMinVersion();

    public abstract String getDescriptor();

    public abstract String getStartAction();

    /**
     * Off unless a subclass returns true.
     */
    public boolean usesTelemetry() {
        return false;
    }

    public final synchronized boolean isConnected() {
        return service != null;
    }

    /** The connected service interface; calling it before the service is bound is an error. */
    public final synchronized IInterface getService() {
        // A call made before the service connects, or after it disconnects, fails here at once
        // instead of returning null.
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // Whatever createInterface returns is stored. If it returns null, isConnected stays false
        // and getService keeps throwing.
        service = createInterface(binder);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // After this, isConnected is false and getService throws until the service connects again.
        service = null;
    }
}
