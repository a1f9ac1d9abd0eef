package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One animated SVG node on a PendingScheduler timeline: its bounds, transforms, optional scale
 * and rotation, and the host told about progress and the end.
 */
public final class ScheduledEntry {
    public final AnimationHost animator;
    public final SvgNode node;
    public final int duration;
    public final RectF bounds;
    public ScaleCurve scaleCurve;
    public FloatValueHolder rotation;
    public PointF pivot;
    public final Matrix baseTransform = new Matrix();
    public final Matrix localTransform = new Matrix();
    public final Matrix outerTransform = new Matrix();
    public boolean finished;
    public boolean cancelled;

    public ScheduledEntry(AnimationHost animator, SvgNode node, RectF bounds, int duration) {
        this.animator = animator;
        this.node = node;
        this.bounds = bounds;
        this.duration = duration;
    }

    /** Starts the entry afresh: not finished, its animator at the start of its run. */
    public void start() {
        finished = false;
        animator.update(0, duration);
    }
}
