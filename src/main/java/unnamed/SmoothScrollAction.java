/*
 * Holds one pending scroll request and applies it to a RecyclerView. A jump to targetPosition
 * takes priority and is consumed once. Otherwise a changed request passes dx, dy, duration and
 * interpolator to recyclerView.p0.c, and updateCount tracks how many changes in a row have been
 * applied.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public int targetPosition;
    public BaseInterpolator interpolator;
    public boolean changed;
    public int updateCount;

    public final void apply(RecyclerView recyclerView) {
        int position = this.targetPosition;
        if (position >= 0) {
            // Reset before the call so the jump is consumed only once.
            this.targetPosition = -1;
            recyclerView.scrollToPosition(position);
            this.changed = false;
        } else if (this.changed) {
            // An interpolator needs a duration of at least 1, and a duration below 1 fails in
            // every case.
            if (this.interpolator == null || this.duration >= 1) {
                int scrollDuration = this.duration;
                if (scrollDuration >= 1) {
                    recyclerView.smoothScrollBy(this.dx, this.dy, this.interpolator, scrollDuration);
                    int count = this.updateCount + 1;
                    this.updateCount = count;
                    // The count returns to zero only on an apply with no pending change, so more
                    // than 10 changes applied in a row log a warning.
                    if (count > 10) {
                        Log.e("RecyclerView",
                                "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                    }
                    this.changed = false;
                    return;
                }
                Checks.illegalState("Scroll duration must be a positive number");
                return;
            }
            Checks.illegalState("If you provide an interpolator, you must set a positive duration");
        } else {
            this.updateCount = 0;
        }
    }
}
