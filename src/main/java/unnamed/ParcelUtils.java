package unnamed;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Reading and writing the values of remote calls in parcels. */
public final class ParcelUtils {
    /** Set once this class has been loaded by the caller's class loader. */
    public static final int initialized = ParcelUtils.class.getClassLoader() != null ? 1 : 0;

    private ParcelUtils() {}

    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    /** A parcelable written after a presence flag: 0 means null. */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int avail = parcel.dataAvail();
        if (avail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + avail);
        }
    }
}
