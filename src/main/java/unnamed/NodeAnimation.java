package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Animates one SVG node over duration ms from the transform it has when started: the primary
 * transition scales it, the secondary turns it (angle in x), the tertiary moves it. The listener
 * is told each step's elapsed time against the duration.
 */
public final class NodeAnimation {
    public PointTransition primaryTransition;
    public PointTransition secondaryTransition;
    public PointTransition tertiaryTransition;
    public boolean enabled;
    public SvgNode target;
    public ProgressListener listener;
    public int duration;
    public boolean finished;
    public Matrix startTransform;
    public RectF startBounds;

    /** Takes the node's current transform and bounds as the starting point. */
    public final void start() {
        finished = false;
        startTransform = target.properties.getTransform();
        Path path = target.getTransformedPath();
        startBounds = new RectF();
        path.computeBounds(startBounds, true);
    }

    /** Sets the node to its state elapsed ms into the animation. */
    public final void update(int elapsed) {
        if (!enabled || startTransform == null) {
            return;
        }
        float fraction = duration <= 0 ? 1.0F : Math.min(1.0F, Math.max(0.0F, elapsed / (float) duration));
        Matrix matrix = new Matrix();
        if (primaryTransition != null) {
            PointF scale = primaryTransition.valueAt(fraction);
            PointF pivot = primaryTransition.pivot != null ? primaryTransition.pivot
                    : new PointF(startBounds.left, startBounds.top);
            matrix.postScale(scale.x, scale.y, pivot.x, pivot.y);
        }
        if (secondaryTransition != null) {
            float angle = secondaryTransition.valueAt(fraction).x;
            PointF pivot = secondaryTransition.pivot != null ? secondaryTransition.pivot
                    : new PointF(startBounds.centerX(), startBounds.centerY());
            matrix.postRotate(angle, pivot.x, pivot.y);
        }
        if (tertiaryTransition != null) {
            PointF offset = tertiaryTransition.valueAt(fraction);
            matrix.postTranslate(offset.x, offset.y);
        }
        target.properties.transform = new Matrix(startTransform);
        target.applyTransform(matrix);
        if (listener != null && duration > 0) {
            listener.onProgress(Math.min(elapsed, duration), duration);
        }
    }
}
