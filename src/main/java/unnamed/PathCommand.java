package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** One step of a shape's outline, added to a path under a transform. */
public abstract class PathCommand {
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, Path path);
}
