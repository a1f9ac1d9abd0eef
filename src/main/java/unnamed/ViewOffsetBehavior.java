/*
 * CoordinatorLayout behavior that lays its child out normally and then reapplies a stored offset
 * through a ViewOffsetHelper. The helper is created for the child on its first layout, so
 * getTopAndBottomOffset reports 0 before then. An offset placed in pendingOffset is applied once
 * on layout and then cleared.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(int i) {}

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public final int getTopAndBottomOffset() {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.offset;
        }
        return 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper();
            viewOffsetHelper.view = child;
            this.offsetHelper = viewOffsetHelper;
        }
        View view = viewOffsetHelper.view;
        // The freshly laid-out position is recorded before applyOffsets runs, so the offset is
        // applied from the new layout position.
        viewOffsetHelper.layoutTop = view.getTop();
        viewOffsetHelper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        // A pendingOffset of 0 means none is waiting, so an offset of zero cannot be queued this
        // way.
        int i = this.pendingOffset;
        if (i != 0) {
            ViewOffsetHelper viewOffsetHelper3 = this.offsetHelper;
            if (viewOffsetHelper3.offset != i) {
                viewOffsetHelper3.offset = i;
                viewOffsetHelper3.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }
}
