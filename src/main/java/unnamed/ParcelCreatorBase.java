/*
 * Empty abstract base that gives subclasses the Parcelable.Creator type.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelCreatorBase implements Parcelable.Creator {
}
