package unnamed;

/**
 * A corner treatment of a shape model; kind 8 is the rounded corner, a quarter circle of the
 * corner size scaled by interpolation.
 */
public final class CornerTreatment extends Equality implements CornerStyle {
    public CornerTreatment(byte kind) {
        super(kind);
    }

    @Override
    public final void getCornerPath(EdgeShapePath path, float interpolation, float size) {
        float radius = size * interpolation;
        path.reset(radius, 180.0F, 90.0F);
        path.addArc(0.0F, 0.0F, radius * 2.0F, radius * 2.0F, 180.0F, 90.0F);
    }
}
