package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A remote service that answers whether it is enabled. */
public interface RemoteServiceInterface extends IInterface {
    boolean isEnabled() throws RemoteException;
}
