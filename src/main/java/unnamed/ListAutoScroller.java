package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list automatically while a drag rests near its edge: the ramp gives the speed, the
 * flags say whether the animation runs, must restart its ramp or must cancel the target's touch.
 */
public final class ListAutoScroller {
    public final View target;
    public final ListView listView;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(View target, ListView listView) {
        this.target = target;
        this.listView = listView;
    }

    /** True while the ramp points somewhere the list can still scroll. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(ramp.targetVelocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
