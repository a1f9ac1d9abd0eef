package unnamed;

/** Draws one corner of a shape into a path in the corner's local frame. */
public interface CornerStyle {
    void getCornerPath(EdgeShapePath path, float interpolation, float size);
}
