/*
 * Wraps an Intent so it can be written to a Parcel inside an object header, with the intent as
 * field 1; reading back goes through CREATOR, a ParcelableCreator of kind 15.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntent extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableIntent> CREATOR = new ParcelableCreator((byte) 15);
    public final Intent intent;

    public ParcelableIntent(Intent intent) {
        this.intent = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = Equality.beginObjectHeader(parcel, 20293);
        Equality.writeParcelable(parcel, 1, this.intent, flags);
        Equality.finishObjectHeader(parcel, headerStart);
    }
}
