package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Size;

/**
 * Measures text drawn with a paint.
 */
public final class TextMeasurer {
    private TextMeasurer() {
    }

    /** The tight bounds of the glyphs, which can differ from the advance width. */
    public static Size measure(Paint paint, String text) {
        Rect bounds = new Rect();
        String s = text == null ? "" : text;
        paint.getTextBounds(s, 0, s.length(), bounds);
        return new Size(bounds.width(), bounds.height());
    }
}
