package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/** Drag handling of one drawer edge (gravity 3 left, 5 right) of a drawer layout. */
public final class DrawerDragCallback {
    public final DrawerLayout drawerLayout;
    public final byte gravity;
    public DragHelper dragHelper;

    /** The drag helper of the edge: how wide the touch edge is, and sliding a drawer into place. */
    public static final class DragHelper {
        public final ViewDragHelper helper;
        public int edgeSize;

        public DragHelper(ViewDragHelper helper) {
            this.helper = helper;
            this.edgeSize = helper.getEdgeSize();
        }

        public boolean slideViewTo(View view, int left, int top) {
            return helper.smoothSlideViewTo(view, left, top);
        }
    }

    public boolean childrenCanceledTouch;

    public DrawerDragCallback(DrawerLayout drawerLayout, byte gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }

    /** The drawer child on the given edge (3 left, 5 right, after the layout direction), or null. */
    public View findDrawer(int edge) {
        int direction = drawerLayout.getLayoutDirection();
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK) == edge) {
                return child;
            }
        }
        return null;
    }
}
