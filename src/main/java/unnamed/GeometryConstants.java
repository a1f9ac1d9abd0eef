/*
 * Holds shared constants on an abstract Drawable base, where COS_45_DEGREES is about 0.7071.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class GeometryConstants extends Drawable {
   public static final int ZERO = 0;
   public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
}
