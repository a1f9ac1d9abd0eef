/*
 * Parcels a list of strings and a list of TypedItem values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListParcel implements Parcelable {
    public static final Parcelable.Creator<ListParcel> CREATOR = new ParcelCreator((byte) 5);

    public final ArrayList stringList;
    public final ArrayList typedList;

    /**
     * The strings are read first and then the typed list, matching the order writeToParcel writes
     * them; changing either order would misread the parcel.
     */
    public ListParcel(Parcel parcel) {
        stringList = parcel.createStringArrayList();
        typedList = parcel.createTypedArrayList(TypedItem.CREATOR);
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(stringList);
        dest.writeTypedList(typedList);
    }
}
