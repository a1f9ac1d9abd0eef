package unnamed;

import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

/**
 * Clips a view to its shape: keeps the shape model and the mask bounds, and lets a subclass choose
 * between an outline and drawing-time clipping.
 */
public abstract class OutlineShapeBase {
    public boolean forceCompatClip = false;
    public boolean allowSingleSidedCorners = false;
    public ShapeAppearanceModel shapeModel;
    public final RectF maskBounds = new RectF();

    public abstract void updateOutline(NavigationView view);

    public abstract boolean isClipEnabled();
}
