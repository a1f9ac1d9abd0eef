/*
 * A concrete ItemViewHolder that only passes its view to the superclass.
 */
package unnamed;

import android.view.View;

public final class ViewHolderBase
extends ItemViewHolder {

    public ViewHolderBase(View view) {
        super(view);
    }
}
