package unnamed;

/**
 * Builds an ms1 shape model from four corner treatments, four corner sizes and four edges. The
 * no-argument form starts from rounded corners of size zero and plain edges; the int form starts
 * empty for the caller to fill.
 */
public final class ShapeBuilder {
    public Equality topLeft;
    public Equality topRight;
    public Equality bottomRight;
    public Equality bottomLeft;
    public CornerRadiusProvider topLeftSize;
    public CornerRadiusProvider topRightSize;
    public CornerRadiusProvider bottomRightSize;
    public CornerRadiusProvider bottomLeftSize;
    public RandomSource topEdge;
    public RandomSource rightEdge;
    public RandomSource bottomEdge;
    public RandomSource leftEdge;

    public ShapeBuilder() {
        this.topLeft = new CornerTreatment((byte) 8);
        this.topRight = new CornerTreatment((byte) 8);
        this.bottomRight = new CornerTreatment((byte) 8);
        this.bottomLeft = new CornerTreatment((byte) 8);
        setAllCornerSizes(0.0f);
        this.topEdge = new RandomSource((byte) 0);
        this.rightEdge = new RandomSource((byte) 0);
        this.bottomEdge = new RandomSource((byte) 0);
        this.leftEdge = new RandomSource((byte) 0);
    }

    public ShapeBuilder(int unused) {
    }

    public final void setAllCornerSizes(float size) {
        this.topLeftSize = new AbsoluteCornerSize(size);
        this.topRightSize = new AbsoluteCornerSize(size);
        this.bottomRightSize = new AbsoluteCornerSize(size);
        this.bottomLeftSize = new AbsoluteCornerSize(size);
    }

    public final ms1 build() {
        ms1 model = new ms1(0);
        model.a = topLeft;
        model.b = topRight;
        model.c = bottomRight;
        model.d = bottomLeft;
        model.e = topLeftSize;
        model.f = topRightSize;
        model.g = bottomRightSize;
        model.h = bottomLeftSize;
        model.i = topEdge;
        model.j = rightEdge;
        model.k = bottomEdge;
        model.l = leftEdge;
        return model;
    }
}
