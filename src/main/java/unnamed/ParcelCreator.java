package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates list parcels; kind 5 is the only kind in use. */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ListParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ListParcel[size];
    }
}
