package unnamed;

import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.TypedValue;

import com.google.android.material.R;

/**
 * Shape of a material surface: a treatment, a size and an edge for each of the four corners,
 * clockwise from the top left. Built through an ActionStarter builder.
 */
public final class ShapeAppearanceModel {
    public Equality topLeftCorner;
    public Equality topRightCorner;
    public Equality bottomRightCorner;
    public Equality bottomLeftCorner;
    public CornerRadiusProvider topLeftCornerSize;
    public CornerRadiusProvider topRightCornerSize;
    public CornerRadiusProvider bottomRightCornerSize;
    public CornerRadiusProvider bottomLeftCornerSize;
    public RandomSource topLeftEdge;
    public RandomSource topRightEdge;
    public RandomSource bottomRightEdge;
    public RandomSource bottomLeftEdge;

    /** An empty model whose parts the builder fills in. */
    public ShapeAppearanceModel(int unused) {
    }

    /**
     * Builder with the corner sizes of a ShapeAppearance style; a size the style leaves unset
     * takes the general cornerSize, else defaultCornerSize. The typed array is recycled.
     */
    public static ActionStarter builderFromTypedArray(TypedArray attrs, CornerRadiusProvider defaultCornerSize) {
        try {
            CornerRadiusProvider size = cornerSize(attrs, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            ActionStarter builder = new ActionStarter();
            builder.ackListener = cornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeTopLeft, size);
            builder.handler = cornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeTopRight, size);
            builder.loaderListener = cornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeBottomRight, size);
            builder.consumeListener = cornerSize(attrs, R.styleable.ShapeAppearance_cornerSizeBottomLeft, size);
            return builder;
        } finally {
            attrs.recycle();
        }
    }

    private static CornerRadiusProvider cornerSize(TypedArray attrs, int index, CornerRadiusProvider fallback) {
        TypedValue value = attrs.peekValue(index);
        if (value != null && value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCorner(value.getFraction(1.0F, 1.0F));
        }
        if (value == null || value.type != TypedValue.TYPE_DIMENSION) {
            return fallback;
        }
        return new AbsoluteCornerSize(attrs.getDimension(index, 0.0F));
    }

    /** The same model with all four corners of one absolute size. */
    public final ShapeAppearanceModel withCornerSize(float size) {
        ShapeAppearanceModel copy = new ShapeAppearanceModel(0);
        copy.topLeftCorner = topLeftCorner;
        copy.topRightCorner = topRightCorner;
        copy.bottomRightCorner = bottomRightCorner;
        copy.bottomLeftCorner = bottomLeftCorner;
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(size);
        copy.topLeftCornerSize = cornerSize;
        copy.topRightCornerSize = cornerSize;
        copy.bottomRightCornerSize = cornerSize;
        copy.bottomLeftCornerSize = cornerSize;
        copy.topLeftEdge = topLeftEdge;
        copy.topRightEdge = topRightEdge;
        copy.bottomRightEdge = bottomRightEdge;
        copy.bottomLeftEdge = bottomLeftEdge;
        return copy;
    }

    /** True when all four corners are rounded with one radius, so the shape is a round rect. */
    public final boolean isRoundRect(RectF bounds) {
        float radius = topLeftCornerSize.getCornerRadius(bounds);
        boolean sameRadius = topRightCornerSize.getCornerRadius(bounds) == radius
                && bottomRightCornerSize.getCornerRadius(bounds) == radius
                && bottomLeftCornerSize.getCornerRadius(bounds) == radius;
        boolean rounded = topLeftCorner instanceof CornerTreatment && topRightCorner instanceof CornerTreatment
                && bottomRightCorner instanceof CornerTreatment && bottomLeftCorner instanceof CornerTreatment;
        return sameRadius && rounded;
    }
}
