/*
 * Saves view state with one extra nested Parcelable, written after the parent state and read back
 * in the same order. When no loader is given, reading falls back to the RecyclerView class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {

    public Parcelable parcelableState;

    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator((byte) 8);

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // Must follow the super call so the read order in the constructor matches.
        out.writeParcelable(parcelableState, 0);
    }

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);

        parcelableState =
                in.readParcelable(loader != null ? loader : androidx.recyclerview.widget.RecyclerView.class.getClassLoader());
    }
}
