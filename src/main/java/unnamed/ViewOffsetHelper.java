package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Moves a view by a top offset relative to where its last layout put it. */
public final class ViewOffsetHelper {
    public View view;
    public int layoutTop;
    public int layoutLeft;
    public int offset;

    /** Shifts the view so that its top sits offset pixels below its laid-out top. */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
    }
}
