package unnamed;

/**
 * Attribute sets read from themes and styles by the shape and badge code.
 */
public final class StyleableAttrs {
    /** shapeAppearance and shapeAppearanceOverlay. */
    public static final int[] fontAttrs = com.google.android.material.R.styleable.MaterialShape;
    /** cornerFamily (and per corner), cornerSize (and per corner), in that order. */
    public static final int[] sliderAttrs = com.google.android.material.R.styleable.ShapeAppearance;
    public static final int[] SHAPE_APPEARANCE = com.google.android.material.R.styleable.ShapeAppearance;
}
