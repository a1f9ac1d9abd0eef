/*
 * Sends a typed list across a binder: writeTypedList fills a parcel obtained from the base class
 * and passes it to the inherited transact. The constructor passes its binder, descriptor and flag
 * on to the base class unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ListWriterProxy extends BinderProxyBase implements ListWriter {

    @Override
    public final void writeTypedList(final List list) throws RemoteException {
        final Parcel obtainParcel = obtainParcel();
        obtainParcel.writeTypedList(list);

        this.transact(obtainParcel);
    }

    public ListWriterProxy(final IBinder binder, final String descriptor, final byte flag) {
        super(binder, descriptor, flag);
    }

}
