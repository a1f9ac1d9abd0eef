package unnamed;

import android.os.Parcelable;

/** Base of the parcelables written field by field with a header per field; none has file descriptors. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
