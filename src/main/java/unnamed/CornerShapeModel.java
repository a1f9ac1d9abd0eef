package unnamed;

/** The four corner styles and four corner sizes of a shape, clockwise from the top left. */
public final class CornerShapeModel {
    public CornerStyle topLeftCorner = new CornerTreatment((byte) 8);
    public CornerStyle topRightCorner = new CornerTreatment((byte) 8);
    public CornerStyle bottomRightCorner = new CornerTreatment((byte) 8);
    public CornerStyle bottomLeftCorner = new CornerTreatment((byte) 8);
    public CornerDimension topLeftSize = new FixedCornerDimension(0.0F);
    public CornerDimension topRightSize = new FixedCornerDimension(0.0F);
    public CornerDimension bottomRightSize = new FixedCornerDimension(0.0F);
    public CornerDimension bottomLeftSize = new FixedCornerDimension(0.0F);
}
