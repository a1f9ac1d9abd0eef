package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Safe-parcel writing: every field is a header (id and size) followed by its bytes. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        Equality.writeHeader(parcel, id, size);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return Equality.beginObjectHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        Equality.finishObjectHeader(parcel, start);
    }

    /** Writes the binder behind an interface (or a binder itself) as a strong binder; null stays null. */
    public static void writeBinder(Parcel parcel, Object binder) {
        if (binder instanceof IInterface) {
            parcel.writeStrongBinder(((IInterface) binder).asBinder());
        } else {
            parcel.writeStrongBinder((IBinder) binder);
        }
    }
}
