package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One thing a ChartRenderer draws over its axes (a curve, a series of points, a line, a contour,
 * bars or a pie), with the label and colour its legend row shows. fillMode 2 shades below the
 * drawing, 3 above it.
 */
public abstract class ChartLayer {
    public String label = "";
    public int color = 0xFF2196F3;
    public float lineWidth = 2.0f;
    public boolean showPoints = true;
    public float[] dashPattern;
    public int fillMode;
    public boolean antialias = true;
    public Paint linePaintCache;
    public Paint fillPaintCache;

    /** The data extent in chart units, for the given x range. */
    public RectF getBounds(AxisScale axisScale) {
        return new RectF(axisScale.min, -10.0f, axisScale.max, 10.0f);
    }

    public abstract void draw(Canvas canvas, AxisStyle axisStyle, ChartAxis xAxis, ChartAxis yAxis);

    /** The stroke in color and lineWidth, dashed when dashPattern is set. */
    public Paint getLinePaint() {
        if (linePaintCache == null) {
            linePaintCache = new Paint();
        }
        linePaintCache.reset();
        linePaintCache.setAntiAlias(antialias);
        linePaintCache.setStyle(Paint.Style.STROKE);
        linePaintCache.setStrokeWidth(lineWidth);
        linePaintCache.setColor(color);
        if (dashPattern != null) {
            linePaintCache.setPathEffect(new DashPathEffect(dashPattern, 0.0f));
        }
        return linePaintCache;
    }

    /** The shading: color at a fifth of its opacity. */
    public Paint getFillPaint() {
        if (fillPaintCache == null) {
            fillPaintCache = new Paint();
        }
        fillPaintCache.reset();
        fillPaintCache.setAntiAlias(antialias);
        fillPaintCache.setStyle(Paint.Style.FILL);
        fillPaintCache.setColor((color & 0x00FFFFFF) | (((color >>> 24) / 5) << 24));
        return fillPaintCache;
    }

    /** The legend's sample: a line across the middle of the box in this layer's stroke. */
    public void drawLegendIcon(Canvas canvas, RectF box) {
        canvas.drawLine(box.left, box.centerY(), box.right, box.centerY(), getLinePaint());
    }
}
