package unnamed;

import android.graphics.RectF;

/**
 * A corner size given as a fraction of the shorter side of the bounds; 0.5 makes a pill.
 */
public final class RelativeCorner implements CornerRadiusProvider {
    public final float percent;

    public RelativeCorner(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerRadius(RectF bounds) {
        return percent * Math.min(bounds.width(), bounds.height());
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof RelativeCorner && percent == ((RelativeCorner) o).percent);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(percent);
    }

    @Override
    public final String toString() {
        return (int) (percent * 100.0f) + "%";
    }
}
