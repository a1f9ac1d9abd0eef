/*
 * Fills the drawable's bounds with a colour picked from a ColorStateList for the current state,
 * either as a plain rectangle or as a rounded rectangle whose four radii come from the shape
 * model. The colour is put into fillPaint by onStateChange and picked again on every draw, and the
 * drawable's own alpha is applied on top of the colour's alpha.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a shape model filled with a colour: each corner rounded by its own corner size within the
 * drawable's bounds.
 */
public final class EdgeData extends Drawable {
    /** The shared empty state the shape drawables start from. */
    public static final Object SHARED = new Object();

    /** The shape and fill of an EdgeData. */
    public static final class State {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList fillColor;
    }

    public final State state = new State();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF boundsF = new RectF();
    /**
     * Kept apart from the paint, because draw calls setColor, which replaces the paint's alpha
     * with the colour's own alpha.
     */
    private int drawableAlpha = 255;

    public EdgeData(ShapeAppearanceModel shapeAppearanceModel) {
        state.shapeAppearanceModel = shapeAppearanceModel;
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        state.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    public final void setFillColor(ColorStateList fillColor) {
        // An identity check, so passing the same list again skips the state update and the redraw.
        if (state.fillColor != fillColor) {
            state.fillColor = fillColor;
            // Applies the new list's colour for the current state to the paint at once.
            onStateChange(getState());
            invalidateSelf();
        }
    }

    @Override
    public final boolean isStateful() {
        // Only a list that varies by state makes the drawable stateful, so the framework calls
        // onStateChange only in that case.
        return state.fillColor != null && state.fillColor.isStateful();
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        if (state.fillColor == null) {
            return false;
        }
        int color = state.fillColor.getColorForState(stateSet, state.fillColor.getDefaultColor());
        // Returning false when the colour is unchanged tells the caller that no redraw is needed.
        if (color == fillPaint.getColor()) {
            return false;
        }
        fillPaint.setColor(color);
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (state.fillColor == null) {
            return;
        }
        fillPaint.setColor(state.fillColor.getColorForState(getState(), state.fillColor.getDefaultColor()));
        // Scales the colour's alpha by the drawable alpha with integer division: a colour alpha of
        // 200 and a drawable alpha of 128 give 200 * 128 / 255 = 100.
        fillPaint.setAlpha(fillPaint.getAlpha() * drawableAlpha / 255);
        boundsF.set(getBounds());
        path.reset();
        ShapeAppearanceModel model = state.shapeAppearanceModel;
        // Only the top-left size is checked, so a model that sets it must set the other three
        // corner sizes too.
        if (model == null || model.topLeftCornerSize == null) {
            path.addRect(boundsF, Path.Direction.CW);
        } else {
            float topLeft = model.topLeftCornerSize.getCornerRadius(boundsF);
            float topRight = model.topRightCornerSize.getCornerRadius(boundsF);
            float bottomRight = model.bottomRightCornerSize.getCornerRadius(boundsF);
            float bottomLeft = model.bottomLeftCornerSize.getCornerRadius(boundsF);
            // Two values per corner, x radius then y radius, in the order top-left, top-right,
            // bottom-right, bottom-left; equal pairs give circular corners.
            float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            path.addRoundRect(boundsF, radii, Path.Direction.CW);
        }
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawableAlpha = alpha;
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent in every case, since alpha and rounded corners can leave pixels
        // of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
