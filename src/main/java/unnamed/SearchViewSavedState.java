/*
 * Parcelable saved state for a search view that carries one isIconified flag on top of the
 * superclass state. writeToParcel writes the flag after the parent's data, and the Parcel
 * constructor reads it back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.customview.view.AbsSavedState;

public final class SearchViewSavedState extends AbsSavedState {
   public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new StateCreator((byte)9);
   public boolean isIconified;

   public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.isIconified = (Boolean)parcel.readValue((ClassLoader)null);
   }

   @Override
   public final String toString() {
      String hash = Integer.toHexString(System.identityHashCode(this));
      return (new StringBuilder(hash.length() + 43)).append("SearchView.SavedState{").append(hash).append(" isIconified=").append(this.isIconified).append("}").toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeValue(this.isIconified);
   }

   public SearchViewSavedState(Parcelable superState) {
      // This constructor leaves isIconified false until the caller sets it.
      super(superState);
   }
}
