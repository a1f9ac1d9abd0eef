/*
 * Writes a text label, its width, its height and a tag list to a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class LabelItem implements Parcelable {
	
	public String text;
	
	public int height, width;
	
	public List<String> tags;
	
	@Override public final int describeContents() {return 0;}
	
	@Override public final void writeToParcel(final Parcel dest, final int flags) {
		
		dest.writeString(text);
		// Width goes out before height, so any reader must read the two ints in this order.
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeStringList(tags);
		
	}
	
    public static final Creator<LabelItem> CREATOR = new IndexedCreator((byte) 0x5);
	
}
