/*
 * Rebuilds saved view states from a Parcel. The kind chosen at construction fixes which state
 * class both factory methods produce: 7 and 8 each pick their own class, and every other kind
 * gives the search view state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates saved view states from a parcel; kind picks the state class. */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public StateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 7:
                return new ParcelableSparseArray(source, loader);
            case 8:
                return new SavedState(source, loader);
            default:
                return new SearchViewSavedState(source, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // With no loader the call goes to the two-argument form with null, so both paths share one
        // switch.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new ParcelableSparseArray[size];
            case 8:
                return new SavedState[size];
            default:
                return new SearchViewSavedState[size];
        }
    }
}
