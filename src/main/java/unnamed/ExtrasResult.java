/*
 * Writes a bundle, a typed feature array, an int and a telemetry configuration into a parcel as
 * numbered fields 1 to 4, wrapped in an object header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class ExtrasResult extends BaseParcelable {
	
	public Feature[] items;
	
	public Bundle extras;
	
	public ConnectionTelemetryConfiguration header;
	public int version;
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		
		// The position returned here must be handed to finishObjectHeader once every field is
		// written, so the header can be closed.
		final int position = Equality.beginObjectHeader(parcel, 20293);
		
		Equality.writeBundle(parcel, 1, extras);
		Equality.writeTypedArray(parcel, 2, items, flags);
		// field 3 holds a 4-byte int
		Equality.writeHeader(parcel, 3, 4);
		parcel.writeInt(version);
		// The telemetry configuration is written as the last field, number 4.
		Equality.writeParcelable(parcel, 4, header, flags);
		Equality.finishObjectHeader(parcel, position);
		
	}
	
    public static final Parcelable.Creator<ExtrasResult> CREATOR = new ParcelableCreator((byte) '\010');
	
}
