package unnamed;

import android.graphics.RectF;

/** A corner size given in pixels, whatever the bounds. */
public final class FixedCornerDimension implements CornerDimension {
    public final float size;

    public FixedCornerDimension(float size) {
        this.size = size;
    }

    @Override
    public final float getSize(RectF bounds) {
        return this.size;
    }
}
