/*
 * Shape description made of four corner treatments (a to d), four corner-size providers (e to h)
 * and four edges (i to l), in top-left, top-right, bottom-right, bottom-left and top, right,
 * bottom, left order. i copies all twelve into a ShapeBuilder, a uses that builder to give every
 * corner one size, and h reports whether the shape is plain. The static e, f and g read corner
 * settings from styled attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ms1 implements ShapeProvider {
    public static final RelativeCorner m = new RelativeCorner(0.5f);
    public Equality a;
    public Equality b;
    public Equality c;
    public Equality d;
    public CornerRadiusProvider e;
    public CornerRadiusProvider f;
    public CornerRadiusProvider g;
    public CornerRadiusProvider h;
    public RandomSource i;
    public RandomSource j;
    public RandomSource k;
    public RandomSource l;

    /**
     * Defaults: CornerTreatment code 8 on each corner, zero absolute sizes and RandomSource code 0
     * on each edge.
     */
    public ms1() {
        this.a = new CornerTreatment((byte) 8);
        this.b = new CornerTreatment((byte) 8);
        this.c = new CornerTreatment((byte) 8);
        this.d = new CornerTreatment((byte) 8);
        this.e = new AbsoluteCornerSize(0.0f);
        this.f = new AbsoluteCornerSize(0.0f);
        this.g = new AbsoluteCornerSize(0.0f);
        this.h = new AbsoluteCornerSize(0.0f);
        this.i = new RandomSource((byte) 0);
        this.j = new RandomSource((byte) 0);
        this.k = new RandomSource((byte) 0);
        this.l = new RandomSource((byte) 0);
    }

    /**
     * Leaves all twelve fields null; they must be set before h or i is used.
     */
    public ms1(int i) {}

    /**
     * b and c return this instance unchanged, whatever the state array.
     */
    @Override
    public final ms1 b(int[] state) {
        return this;
    }

    @Override
    public final ms1 c() {
        return this;
    }


    /**
     * Seeds a builder with every part via i, overrides all four corner sizes with cornerSize and
     * returns the builder's result.
     */
    @Override
    public final ms1 a(float cornerSize) {
        ShapeBuilder builder = i();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    public final boolean h(RectF bounds) {
        // Edges must be exactly RandomSource, so a subclass fails here, whereas the corner check
        // below accepts any CornerTreatment subclass.
        boolean edgesDefault = this.l.getClass().equals(RandomSource.class) && this.j.getClass().equals(RandomSource.class) && this.i.getClass().equals(RandomSource.class) && this.k.getClass().equals(RandomSource.class);
        float firstSize = this.e.getCornerRadius(bounds);
        // Sizes are resolved for these bounds and compared exactly: radii 8, 8, 8, 8 pass, while
        // 8, 8, 8, 8.5 fail.
        boolean sizesEqual = this.f.getCornerRadius(bounds) == firstSize && this.h.getCornerRadius(bounds) == firstSize && this.g.getCornerRadius(bounds) == firstSize;
        boolean cornersPlain = (this.b instanceof CornerTreatment) && (this.a instanceof CornerTreatment) && (this.c instanceof CornerTreatment) && (this.d instanceof CornerTreatment);
        if (edgesDefault && sizesEqual && cornersPlain) {
            return true;
        }
        return false;
    }
    /**
     * Each field goes to the slot of the same position, and the builder receives references to
     * these objects, not copies.
     */
    public final ShapeBuilder i() {
        ShapeBuilder builder = new ShapeBuilder(0);
        builder.topLeft = this.a;
        builder.topRight = this.b;
        builder.bottomRight = this.c;
        builder.bottomLeft = this.d;
        builder.topLeftSize = this.e;
        builder.topRightSize = this.f;
        builder.bottomRightSize = this.g;
        builder.bottomLeftSize = this.h;
        builder.topEdge = this.i;
        builder.rightEdge = this.j;
        builder.bottomEdge = this.k;
        builder.leftEdge = this.l;
        return builder;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final String toString() {
        // Only the four corner sizes are printed.
        return "[" + e + ", " + f + ", " + g + ", " + h + "]";
    }

    /**
     * Returns fallback when the attribute is absent or of another type; TYPE_DIMENSION (5) becomes
     * an absolute pixel size, e.g. 16dp at density 2 gives 32, and TYPE_FRACTION (6) a relative
     * one, e.g. 50% gives 0.5.
     */
    public static CornerRadiusProvider g(TypedArray typedArray, int index, CornerRadiusProvider fallback) {
        TypedValue peekValue = typedArray.peekValue(index);
        if (peekValue != null) {
            int type = peekValue.type;
            if (type == 5) {
                return new AbsoluteCornerSize((float) TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            if (type == 6) {
                return new RelativeCorner(peekValue.getFraction(1.0f, 1.0f));
            }
        }
        return fallback;
    }

    /**
     * Two-level fallback: index 0 gives the shared family (default 0) and indices 3, 4, 2, 1
     * override it per corner; index 5 gives the shared size (default cornerSize) and indices 8, 9,
     * 7, 6 override it per corner.
     */
    public static ShapeBuilder f(TypedArray obtainStyledAttributes, CornerRadiusProvider cornerSize) {
        try {
            int family = obtainStyledAttributes.getInt(0, 0);
            int topLeftFamily = obtainStyledAttributes.getInt(3, family);
            int topRightFamily = obtainStyledAttributes.getInt(4, family);
            int bottomRightFamily = obtainStyledAttributes.getInt(2, family);
            int bottomLeftFamily = obtainStyledAttributes.getInt(1, family);
            CornerRadiusProvider defaultSize = g(obtainStyledAttributes, 5, cornerSize);
            CornerRadiusProvider topLeftSize = g(obtainStyledAttributes, 8, defaultSize);
            CornerRadiusProvider topRightSize = g(obtainStyledAttributes, 9, defaultSize);
            CornerRadiusProvider bottomRightSize = g(obtainStyledAttributes, 7, defaultSize);
            CornerRadiusProvider bottomLeftCornerSize = g(obtainStyledAttributes, 6, defaultSize);
            ShapeBuilder builder = new ShapeBuilder();
            builder.topLeft = CornerFactory.forFamily(topLeftFamily);
            builder.topLeftSize = topLeftSize;
            builder.topRight = CornerFactory.forFamily(topRightFamily);
            builder.topRightSize = topRightSize;
            builder.bottomRight = CornerFactory.forFamily(bottomRightFamily);
            builder.bottomRightSize = bottomRightSize;
            builder.bottomLeft = CornerFactory.forFamily(bottomLeftFamily);
            builder.bottomLeftSize = bottomLeftCornerSize;
            return builder;
        } finally {
            // The array is recycled even on an exception, so callers must not use it after this
            // returns.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Reads two style resource ids, recycles that array, builds a themed context from the first
     * and forces the second on top when non-zero, then hands that theme's values, not
     * attributeSet's, to f with a zero absolute size as the last default.
     */
    public static ShapeBuilder e(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0.0f);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.fontAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        Context contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        if (resourceId2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return f(contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.sliderAttrs), cornerSize);
    }
}
