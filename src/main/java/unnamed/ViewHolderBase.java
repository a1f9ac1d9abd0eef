/*
 * A concrete RecyclerViewHolder that only passes its view to the superclass.
 */
package unnamed;

import android.view.View;

public final class ViewHolderBase
extends RecyclerViewHolder {

    public ViewHolderBase(View view) {
        super(view);
    }
}
