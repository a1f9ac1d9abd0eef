/*
 * SparseArray of Parcelable values that travels through a Parcel as a size, then a key array, then
 * a value array. The reading constructor consumes them in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
   public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new StateCreator((byte)7);

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int size = this.size();
      int[] keys = new int[size];
      Parcelable[] values = new Parcelable[size];

      for(int i = 0; i < size; ++i) {
         keys[i] = this.keyAt(i);
         // Every value must be Parcelable, or the write fails with ClassCastException.
         values[i] = (Parcelable)this.valueAt(i);
      }

      // This write order must match the order in the Parcel constructor.
      dest.writeInt(size);
      dest.writeIntArray(keys);
      dest.writeParcelableArray(values, flags);
   }

   public ParcelableSparseArray(Parcel in, ClassLoader loader) {
      int size = in.readInt();
      // readIntArray needs an array already sized to the stored length, which is why the size is
      // written first.
      int[] keys = new int[size];
      in.readIntArray(keys);
      Parcelable[] values = in.readParcelableArray(loader);

      for(int i = 0; i < size; ++i) {
         // Pairs keys[i] with values[i]. A size of 0 leaves the array empty.
         this.put(keys[i], values[i]);
      }

   }

   public ParcelableSparseArray() {
   }
}
