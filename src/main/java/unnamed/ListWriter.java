package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/** A remote service that takes a list of parcelable items. */
public interface ListWriter extends IInterface {
    void writeTypedList(List list) throws RemoteException;
}
