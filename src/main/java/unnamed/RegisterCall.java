package unnamed;

import android.os.RemoteException;

/** The remote call that registers a listener with a connected service; it completes source. */
public interface RegisterCall {
    void accept(ServiceClient service, TaskSource source) throws RemoteException;
}
