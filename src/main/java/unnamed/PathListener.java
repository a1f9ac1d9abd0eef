package unnamed;

/** Hands the corner and edge pieces of an outline to the drawable that draws their shadows. */
public final class PathListener {
    public final Object drawable;

    public PathListener(ShadowShapeDrawable drawable) {
        this.drawable = drawable;
    }
}
