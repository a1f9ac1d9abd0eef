/*
 * Parcelable value pairing a flag name and a package name with a FlagValue context and an enabled
 * switch. equals compares all four fields, and toString goes through appendTo. writeToParcel
 * writes numbered fields inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagOverride extends BaseParcelable {
	public static final Parcelable.Creator<FlagOverride> CREATOR = new ParcelableCreator((byte) 5);

	public final String name;

	public final String packageName;

	public final FlagValue context;

	public final boolean enabled;

	public FlagOverride(String name, String packageName, FlagValue context, boolean enabled) {
		this.name = name;
		this.packageName = packageName;
		this.context = context;
		this.enabled = enabled;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FlagOverride)) {
			return false;
		}
		FlagOverride flagOverride = (FlagOverride) other;
		return CollectionUtils.equal(this.name, flagOverride.name) && CollectionUtils.equal(this.packageName, flagOverride.packageName) && CollectionUtils.equal(this.context, flagOverride.context) && this.enabled == flagOverride.enabled;
	}

	public final void appendTo(StringBuilder builder) {
		builder.append("FlagOverride(");
		builder.append(this.name);
		builder.append(", ");
		builder.append(this.packageName);
		builder.append(", ");
		// Delegates to the context's own appendTo, so context must be non-null here.
		this.context.appendTo(builder);
		builder.append(", ");
		builder.append(this.enabled);
		builder.append(")");
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The header position is kept so that finishObjectHeader can close the object after the
		// fields, which carry ids 2 to 5.
		int headerPosition = Equality.beginObjectHeader(dest, 20293);
		Equality.writeString(dest, 2, this.name);
		Equality.writeString(dest, 3, this.packageName);
		Equality.writeParcelable(dest, 4, this.context, flags);
		// The boolean gets an explicit header of size 4 and is written as the int 1 or 0.
		Equality.writeHeader(dest, 5, 4);
		dest.writeInt(this.enabled ? 1 : 0);
		Equality.finishObjectHeader(dest, headerPosition);
	}
}
