package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.BitSet;

/**
 * The shadow of a shape outline: one operation for each of the four corners and four edges, and a
 * bit for each of the eight that can't be drawn yet (corners 0 to 3, edges 4 to 7).
 */
public final class ShadowShapeDrawable {
    public final BitSet incompatibleShadowOps = new BitSet(8);
    public final ShadowOperation[] cornerShadowOps = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadowOps = new ShadowOperation[4];

    public ShadowShapeDrawable() {
        incompatibleShadowOps.set(0, 8);
    }

    /** Draws the corner and edge shadows that are ready, in outline order. */
    public void drawShadows(Canvas canvas, Paint paint) {
        for (int index = 0; index < 4; index++) {
            if (!incompatibleShadowOps.get(index) && cornerShadowOps[index] != null) {
                cornerShadowOps[index].draw(canvas, paint);
            }
            if (!incompatibleShadowOps.get(index + 4) && edgeShadowOps[index] != null) {
                edgeShadowOps[index].draw(canvas, paint);
            }
        }
    }
}
