/*
 * Appends an elliptical arc to a Path whose points are in transformed space. The path is mapped
 * back through the inverse of the transform, the arc is added in the oval's own coordinates, and
 * the path is then mapped forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/** An arc of the oval in (left, top, right, bottom), from startAngle over sweepAngle degrees. */
public final class ArcParams extends PathCommand {
    public static final RectF scratchBounds = new RectF();

    public float left;
    public float top;
    public float right;
    public float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcParams(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void draw(Matrix transform, Path path) {
        Matrix inverse = matrix;
        transform.invert(inverse);
        path.transform(inverse);
        RectF bounds = scratchBounds;
        bounds.set(left, top, right, bottom);
        // forceMoveTo is false, so the arc is joined to the path's last point by a line rather
        // than starting a new contour.
        path.arcTo(bounds, startAngle, sweepAngle, false);
        path.transform(transform);
    }
}
