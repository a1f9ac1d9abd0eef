/*
 * Decides whether a NavigationView can be clipped by its outline or must be clipped at draw time,
 * from its shape model and mask bounds. updateOutline records in clipped whether the shape fits a
 * round rect, possibly after stretching the mask past one square side, and in edgeOffset the
 * radius that applies; isClipEnabled turns that into the view's clipping mode. The constructor
 * attaches an outline provider built on this helper.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

/**
 *    Helper class for making outlines for a NavigationView from its shape.
 */
public final class NavigationOutlineHelper extends OutlineShapeBase
{
    @Override
    public final void updateOutline(NavigationView fView) {
        ShapeAppearanceModel fShapeAppearance = shapeModel;
        // edgeOffset starts as the top-right radius, or 0 when there is no shape model.
        float cornerSizeEdgeYOne = 0.0f;
        if (null != fShapeAppearance) {
            RectF rectary = maskBounds;
            cornerSizeEdgeYOne = fShapeAppearance.topRightCornerSize.getCornerRadius(rectary);
        }

        edgeOffset = cornerSizeEdgeYOne;

        boolean retClippedVariable = false;
        // A shape that is already a round rect over non-empty bounds can use the outline as it is.
        boolean valueEqualsRadiusVariable = (!maskBounds.isEmpty()) && (null != shapeModel) && (shapeModel.isRoundRect(maskBounds));
        if (!valueEqualsRadiusVariable)
        {
            if (!maskBounds.isEmpty() && (null != shapeModel) && allowSingleSidedCorners
                    && !shapeModel.isRoundRect(maskBounds))
            {
                ShapeAppearanceModel model = shapeModel;
                // Stretching is tried only when single-sided corners are allowed and all four
                // corners are CornerTreatment instances.
                if (model.topLeftCorner instanceof CornerTreatment && model.topRightCorner instanceof CornerTreatment
                        && model.bottomLeftCorner instanceof CornerTreatment && model.bottomRightCorner instanceof CornerTreatment)
                {
                    // Each radius is resolved against the current maskBounds.
                    float topLeft = model.topLeftCornerSize.getCornerRadius(maskBounds);
                    float topRight = shapeModel.topRightCornerSize.getCornerRadius(maskBounds);
                    float bottomLeft = shapeModel.bottomLeftCornerSize.getCornerRadius(maskBounds);
                    float bottomRight = shapeModel.bottomRightCornerSize.getCornerRadius(maskBounds);
                    // When only one side is rounded, push the square side out so the
                    // outline can still be a round rect
                    if (topLeft == 0.0f && bottomLeft == 0.0f && topRight == bottomRight)
                    {
                        // Left corners square. Example: left radii 0, right radii 16 and left 10
                        // give left -6, so the square left side lies beyond the original bounds
                        // and the outline is a round rect of radius 16.
                        maskBounds.set(maskBounds.left - topRight, maskBounds.top, maskBounds.right, maskBounds.bottom);
                        edgeOffset = topRight;
                        retClippedVariable = true;
                    }
                    else if (topLeft == 0.0f && topRight == 0.0f && bottomLeft == bottomRight)
                    {
                        // Top corners square: the top edge is raised by the bottom radius.
                        maskBounds.set(maskBounds.left, maskBounds.top - bottomLeft, maskBounds.right, maskBounds.bottom);
                        edgeOffset = bottomLeft;
                        retClippedVariable = true;
                    }
                    else if (topRight == 0.0f && bottomRight == 0.0f && topLeft == bottomLeft)
                    {
                        // Right corners square: the right edge is pushed out by the left radius.
                        maskBounds.set(maskBounds.left, maskBounds.top, maskBounds.right + topLeft, maskBounds.bottom);
                        edgeOffset = topLeft;
                        retClippedVariable = true;
                    }
                    else if (bottomLeft == 0.0f && bottomRight == 0.0f && topLeft == topRight)
                    {
                        // Bottom corners square: the bottom edge is pushed down by the top radius.
                        maskBounds.set(maskBounds.left, maskBounds.top, maskBounds.right, maskBounds.bottom + topLeft);
                        edgeOffset = topLeft;
                        retClippedVariable = true;
                    }
                }
            }
        }
        else
        {
            // The round-rect case needs no change to the bounds or to edgeOffset.
            retClippedVariable = true;
        }

        clipped = retClippedVariable;

        // Outline clipping is on only when clipped is true and forceCompatClip is false.
        fView.setClipToOutline(!isClipEnabled());

        // With draw-time clipping the view is redrawn; otherwise only its outline is rebuilt.
        if (isClipEnabled())
        {
            fView.invalidate();
        }
        else
        {
            fView.invalidateOutline();
        }
    }

    private void attachOutlineProvider(View view) {
        view.setOutlineProvider(new HelperOutlineProvider(this));
    }

    @Override
    public final boolean isClipEnabled() {
        // Draw-time clipping is needed when the shape could not be made a round rect or compat
        // clipping is forced.
        return !clipped || forceCompatClip;
    }

    /**
     * Rewritten on every updateOutline call.
     */
    public boolean clipped = false;
    public float edgeOffset = 0.0f;


    public NavigationOutlineHelper(NavigationView navigationView_)
    {
        super();
        attachOutlineProvider(navigationView_);
    }

}
