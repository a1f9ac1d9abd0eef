/*
 * Carries an int type and a String value across a Parcel; writeToParcel and CREATOR must keep the
 * same order, int first and string second, or a read would take the wrong bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A value parcelled together with the number of its type. */
public final class TypedItem implements Parcelable {
    public static final Parcelable.Creator<TypedItem> CREATOR = new Parcelable.Creator<TypedItem>() {
        @Override
        public TypedItem createFromParcel(Parcel source) {
            return new TypedItem(source.readInt(), source.readString());
        }

        @Override
        public TypedItem[] newArray(int size) {
            return new TypedItem[size];
        }
    };

    public final int type;
    public final String value;

    public TypedItem(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors, only an int and a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(value);
    }
}
