package unnamed;

import android.graphics.RectF;

/**
 * Gives the radius of a shape's corner for the bounds the shape is drawn in.
 */
public interface CornerRadiusProvider {
    float getCornerRadius(RectF bounds);
}
