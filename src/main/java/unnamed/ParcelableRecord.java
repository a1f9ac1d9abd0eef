/*
 * Parcelable record of a flag, a label, two converted codes and a timestamp. One constructor
 * converts raw codes, the other takes already converted ones. writeToParcel writes the five values
 * as numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreator((byte) 16);
    public final boolean flagged;
    public final String label;
    public final int mode;
    public final int kind;
    public final long timestamp;

    public ParcelableRecord(int m, int k, long ts, String lbl, boolean flg) {
        this.flagged = flg;
        this.label = lbl;
        // Both codes are stored one lower than the converter returns: if toModeCode gives 3, mode
        // holds 2.
        this.mode = AppUtils2.toModeCode(m) - 1;
        this.kind = AndroidUtils.resolveEnumValue(k) - 1;
        this.timestamp = ts;
    }

    /** Rebuilds a record from its parcelled fields, whose codes are already converted. */
    public ParcelableRecord(boolean flagged, String label, int mode, int kind, long timestamp) {
        this.flagged = flagged;
        this.label = label;
        this.mode = mode;
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns a position that finishObject needs to close the object; fields 1 to
        // 5 each carry a header with their size, 4 for the ints and the boolean, 8 for the long.
        int index0 = Equality.beginObject(parcel, 20293);
        Equality.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flagged ? 1 :0);
        Equality.writeString(parcel, 2, this.label);
        Equality.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);
        Equality.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.kind);
        Equality.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        Equality.finishObject(parcel, index0);
    }
}
