package unnamed;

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

    public DrawerDragCallback(DrawerLayout drawerLayout, byte gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }
}
