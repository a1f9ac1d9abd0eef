package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

/**
 * Connection of the measurement host to its remote measurement service: the bound component,
 * availability and requests posted for it.
 */
public final class ServiceOps extends ServiceComponent {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ComponentName component;
    public boolean serviceAvailable;

    public ServiceOps(ServiceHost host) {
        super(host);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    /** The service went away: the bound component is forgotten. */
    public final void onComponent(ComponentName name) {
        checkMain();
        if (name.equals(component)) {
            component = null;
            serviceAvailable = false;
        }
    }

    public final boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public final ServiceRequest createRequest(boolean background) {
        return new ServiceRequest(background, System.currentTimeMillis());
    }

    public final void post(Runnable task) {
        handler.post(task);
    }
}
