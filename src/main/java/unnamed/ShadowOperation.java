package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One piece of a shape's shadow, drawn where the piece sits on the outline. */
public interface ShadowOperation {
    void draw(Canvas canvas, Paint paint);
}
