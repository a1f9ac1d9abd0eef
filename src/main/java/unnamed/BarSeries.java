/*
 * A bar layer of a chart, fed by parallel values and positions lists. getBounds reports the data
 * extent for axis fitting, and draw maps each bar's corners through the axis style onto the
 * canvas. Pairs are taken up to the shorter list's length, so extra entries in either list are
 * ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/** Bars of a chart: bar i is centred at positions[i], barWidth units wide and values[i] tall. */
public final class BarSeries extends ChartLayer {
    public ArrayList<Float> values = new ArrayList<>();
    public ArrayList<Float> positions = new ArrayList<>();
    public float barWidth;
    public String fillColor;
    public String strokeColor;
    public float strokeWidth;
    public Paint fillPaint;
    public Paint strokePaint;

    /**
     * Example: positions [1, 2], values [3, -2], barWidth 0.5 gives left 0.75, right 2.25, low -2,
     * high 3.
     */
    @Override
    public final RectF getBounds(AxisScale axisScale) {
        // With no values there is no x extent, so the axis scale's range is reported with zero
        // height.
        if (values.isEmpty()) {
            return new RectF(axisScale.min, 0.0f, axisScale.max, 0.0f);
        }
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        // low and high start at 0, so the baseline is always inside the bounds, even when every
        // value is positive.
        float low = 0.0f;
        float high = 0.0f;
        for (int i = 0; i < values.size() && i < positions.size(); i++) {
            left = Math.min(left, positions.get(i) - barWidth / 2.0f);
            right = Math.max(right, positions.get(i) + barWidth / 2.0f);
            low = Math.min(low, values.get(i));
            high = Math.max(high, values.get(i));
        }
        // As with the other bar charts, top holds the smallest and bottom the largest value.
        return new RectF(left, low, right, high);
    }

    /**
     * fillPaint and strokePaint must be set before drawing. Both are reset and reconfigured on
     * each call, so nothing left over from other use carries over.
     */
    @Override
    public final void draw(Canvas canvas, AxisStyle axisStyle, ChartAxis xAxis, ChartAxis yAxis) {
        Paint fill = fillPaint;
        fill.reset();
        fill.setAntiAlias(true);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(ColorUtil.parseColor(Color.BLACK, fillColor));
        Paint stroke = strokePaint;
        stroke.reset();
        stroke.setAntiAlias(true);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
        stroke.setColor(ColorUtil.parseColor(Color.BLACK, strokeColor));
        for (int i = 0; i < values.size() && i < positions.size(); i++) {
            float centre = positions.get(i);
            PointF topLeft = ContourDrawable.lerpPoint(axisStyle, centre - barWidth / 2.0f, values.get(i));
            PointF bottomRight = ContourDrawable.lerpPoint(axisStyle, centre + barWidth / 2.0f, 0.0f);
            // min and max keep the rectangle's top above its bottom whether the bar goes up or
            // down from the baseline.
            RectF bar = new RectF(topLeft.x, Math.min(topLeft.y, bottomRight.y), bottomRight.x, Math.max(topLeft.y, bottomRight.y));
            canvas.drawRect(bar, fill);
            // The outline is drawn only for a positive stroke width, on top of the fill.
            if (strokeWidth > 0.0f) {
                canvas.drawRect(bar, stroke);
            }
        }
    }

    /**
     * The legend shows only the fill colour, in a new paint, without the outline.
     */
    @Override
    public final void drawLegendIcon(Canvas canvas, RectF box) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtil.parseColor(Color.BLACK, fillColor));
        canvas.drawRect(box, paint);
    }
}
