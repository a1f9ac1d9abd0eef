/*
 * Adds to BaseAxis a running maximum of begin plus end over the included items. This maximum
 * raises getTotalSize, and offsets are clamped so they are never negative.
 */
package unnamed;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public final class MaxEndTracker extends unnamed.BaseAxis {
    public int maxEnd;

    @Override
    public final int getOffset(GridLayout gl, View c, Equality bounds, int measuredSize, boolean horizontal) {
        return Math.max(0, super.getOffset(gl, c, bounds, measuredSize, horizontal));
    }

    @Override
    public final int getTotalSize(boolean min) {
        return Math.max(super.getTotalSize(min), maxEnd);
    }

    @Override
    public final void include(int begin, int end) {
        super.include(begin, end);
        maxEnd = Math.max(maxEnd, begin + end);
    }

    @Override
    public final void reset() {
        super.reset();
        // MIN_VALUE ensures the first include always sets the maximum.
        maxEnd = Integer.MIN_VALUE;
    }
}
