package unnamed;

import android.graphics.RectF;

/** The size of a shape's corner, worked out against the shape's bounds. */
public interface CornerDimension {
    float getSize(RectF bounds);
}
