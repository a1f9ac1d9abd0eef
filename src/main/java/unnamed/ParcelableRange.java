/*
 * Immutable value of two longs and an int that writes itself to a Parcel as three numbered fields
 * inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRange
        extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRange> CREATOR = new ParcelableCreator((byte) 18);
    public final long level;
    public final long startMillis;
    public final int endMillis;

    /**
     * Arguments come in the order start, level, end, which differs from the order the fields are
     * declared in.
     */
    public ParcelableRange(long startMillis, long level, int endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position lets finishObjectHeader go back and complete the header once all
        // fields are written. The sizes 8 and 4 match a long and an int.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.endMillis);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.level);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
