package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes the parcelables of the subject cards from parcels; kind 5 is LabelItem, read in its write order. */
public final class IndexedCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        LabelItem item = new LabelItem();
        item.text = parcel.readString();
        item.width = parcel.readInt();
        item.height = parcel.readInt();
        item.tags = parcel.createStringArrayList();
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        return new LabelItem[size];
    }
}
