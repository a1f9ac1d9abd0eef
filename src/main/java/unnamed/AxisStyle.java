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
    public Typeface labelTypeface;
    public Typeface titleTypeface;
    public String borderColor;
    public Paint borderPaint;
    public boolean antiAlias;
    /** Axes and their labels drawn on the frame's edges instead of through the origin. */
    public boolean labelsAtEdge;
    /** Pixels per unit on x and y, set from the axes when the chart is drawn. */
    public PointF pixelScale = new PointF(1.0F, 1.0F);
    public boolean autoFit;
    /** Inequalities shade the region that satisfies them rather than the one that does not. */
    public boolean shadeWanted;

    public Paint boldPaintCache;
    public Paint regularPaintCache;

    /**
     * The Paint is created once and reused, but its size and colour are reapplied from the current
     * fields on every call. Edits to boldTextSize or colorHex therefore take effect on the next
     * call, and every caller holding the Paint sees the change.
     */
    public Paint getTitlePaint() {
        if (boldPaintCache == null) {
            boldPaintCache = new Paint();
            boldPaintCache.setAntiAlias(true);
            boldPaintCache.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (titleTypeface != null) {
            boldPaintCache.setTypeface(titleTypeface);
        }
        boldPaintCache.setTextSize(this.boldTextSize);
        // Passes Color.BLACK to ColorUtil.parseColor together with colorHex.
        boldPaintCache.setColor(ColorUtil.parseColor(Color.BLACK, this.colorHex));
        return boldPaintCache;
    }

    public Paint getLabelPaint() {
        if (regularPaintCache == null) {
            regularPaintCache = new Paint();
            regularPaintCache.setAntiAlias(true);
            regularPaintCache.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (labelTypeface != null) {
            regularPaintCache.setTypeface(labelTypeface);
        }
        regularPaintCache.setTextSize(this.regularTextSize);
        regularPaintCache.setColor(ColorUtil.parseColor(Color.BLACK, this.colorHex));
        return regularPaintCache;
    }

}
