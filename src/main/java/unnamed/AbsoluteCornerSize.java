/*
 * Holds a fixed corner radius and, for given bounds, returns it clamped between zero and half the
 * shorter side. Equality and hashing depend only on that size.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerRadiusProvider {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerRadius(RectF bounds) {
        // clamp the radius to half of the smaller side of the bounds
        float maxSize = Math.min(bounds.width() / 2, bounds.height() / 2);
        if (size < 0) {
            return 0;
        }
        // Example: bounds 40 wide and 100 tall give a maxSize of 20, so a size of 30 returns 20.
        if (size > maxSize) {
            return maxSize;
        }
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize that = (AbsoluteCornerSize) o;
        return size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
