package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One piece of a shape's shadow, drawn offset pixels deep. */
public abstract class EdgeBoundaryArray {
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix parentMatrix, PaintState state, int offset, Canvas canvas);
}
