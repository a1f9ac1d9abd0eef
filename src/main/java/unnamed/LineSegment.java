/*
 * Appends a line to (x, y) in untransformed coordinates: the path is mapped back through the
 * inverse, extended, then transformed again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** A straight line to (x, y). */
public final class LineSegment extends PathCommand {
    public float x;
    public float y;

    @Override
    public void draw(Matrix transform, Path path) {
        Matrix inverse = matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(transform);
    }
}
