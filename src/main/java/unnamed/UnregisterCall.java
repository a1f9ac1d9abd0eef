package unnamed;

import android.os.RemoteException;

/** The remote call that unregisters a listener from a connected service; it completes source. */
public interface UnregisterCall {
    void accept(ServiceClient service, TaskSource source) throws RemoteException;
}
