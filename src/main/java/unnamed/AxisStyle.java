/*
 * Holds the drawing settings for a chart axis and supplies bold and regular text Paints built from
 * them. Each Paint is created once and cached.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class AxisStyle {
    public PointF anchor;
    public boolean centered;
    public RectF bounds;
    public PointF origin;
    public boolean visible;
    public String colorHex;
    public String label;
    public int regularTextSize;
    public int boldTextSize;
    public Paint strokePaint;

    public Paint boldPaintCache;
    public Paint regularPaintCache;

    /**
     * The Paint is created once and reused, but its size and colour are reapplied from the current
     * fields on every call. Edits to boldTextSize or colorHex therefore take effect on the next
     * call, and every caller holding the Paint sees the change.
     */
    public Paint obtainBoldPaint() {
        if (boldPaintCache == null) {
            boldPaintCache = new Paint();
            boldPaintCache.setAntiAlias(true);
            boldPaintCache.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        boldPaintCache.setTextSize(this.boldTextSize);
        // Passes Color.BLACK to ColorUtil.parseColor together with colorHex.
        boldPaintCache.setColor(ColorUtil.parseColor(Color.BLACK, this.colorHex));
        return boldPaintCache;
    }

    public Paint obtainRegularPaint() {
        if (regularPaintCache == null) {
            regularPaintCache = new Paint();
            regularPaintCache.setAntiAlias(true);
            regularPaintCache.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        regularPaintCache.setTextSize(this.regularTextSize);
        regularPaintCache.setColor(ColorUtil.parseColor(Color.BLACK, this.colorHex));
        return regularPaintCache;
    }

}
