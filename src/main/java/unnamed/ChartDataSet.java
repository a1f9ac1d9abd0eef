/*
 * getBounds reports the layer's data extent in chart units, and draw maps values to pixels through
 * ContourDrawable.lerpPoint and paints them with the ChartLayer paints. Kind 0 reads its values
 * through valueAt, and any other kind reads them from points. Both methods keep the same split by
 * kind.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A chart layer told apart by kind: 0 the curve y = function(x), sampled across the visible x
 * range (fill mode 2 shades below it, 3 above it); 1 a series of points joined by lines, with dots
 * when showPoints is set.
 */
public final class ChartDataSet extends ChartLayer {
    public final byte kind;
    public Converter function;
    /**
     * Kept in insertion order, which is the order draw joins them with lines.
     */
    public final ArrayList<PointF> points = new ArrayList<>();
    /**
     * Zero makes the dots fall back to the layer's color.
     */
    public int pointColor;
    public float pointRadius;
    /**
     * Above zero, each dot is stroked as a ring of this width; otherwise it is a filled disc.
     */
    public float pointStrokeWidth;
    /** 2 draws each point as a ring: pointRadius across, hollow inside pointInnerRadius. */
    public int pointShape;
    public float pointInnerRadius;
    /** Colour and alpha (0..255) of the area between the joined points and the x axis. */
    public int fillColor;
    public int fillAlpha;

    public ChartDataSet(byte kind) {
        this.kind = kind;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }

    /**
     * A null result becomes NaN, which both callers skip as a gap.
     */
    private float valueAt(float x) {
        Object y = function.convert(x);
        return y == null ? Float.NaN : ((Number) y).floatValue();
    }

    @Override
    public RectF getBounds(AxisScale axisScale) {
        // The bounds start inverted so the first accepted value sets both ends; if nothing is
        // accepted, minX stays above maxX.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        if (kind == 0) {
            if (function != null) {
                // The curve is sampled at 101 points: min -5 and max 5 give a step of 0.1 and x =
                // -5, -4.9, up to 5.
                float step = (axisScale.max - axisScale.min) / 100.0f;
                for (int i = 0; i <= 100; i++) {
                    float x = axisScale.min + step * i;
                    float y = valueAt(x);
                    if (!Float.isNaN(y) && !Float.isInfinite(y)) {
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                    }
                }
            }
        } else {
            for (PointF point : points) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
        }
        // With no usable data, the box spans the scale's x range and -10 to 10 in y.
        if (minX > maxX) {
            return new RectF(axisScale.min, -10.0f, axisScale.max, 10.0f);
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    @Override
    public void draw(Canvas canvas, AxisStyle axisStyle, ChartAxis xAxis, ChartAxis yAxis) {
        Path path = new Path();
        if (kind == 0) {
            if (function == null) {
                return;
            }
            AxisScale range = xAxis.computeRange();
            // One sample per pixel of plot width, and at least 2, so a 300-pixel plot gives 300
            // intervals and 301 samples.
            int samples = Math.max(2, (int) axisStyle.bounds.width());
            float step = (range.max - range.min) / samples;
            boolean drawing = false;
            PointF first = null;
            PointF last = null;
            // When fillMode matches 2, the shading closes down to the plot's bottom edge; any
            // other mode closes it up to the top edge.
            float edge = StringFormatter.matches(fillMode, 2) ? axisStyle.bounds.bottom : axisStyle.bounds.top;
            Path fill = new Path();
            for (int i = 0; i <= samples; i++) {
                float x = range.min + step * i;
                float y = valueAt(x);
                // A gap in the function (NaN or infinity) breaks the curve.
                if (Float.isNaN(y) || Float.isInfinite(y)) {
                    if (drawing) {
                        // The open fill piece is closed at the edge below the last good point
                        // before the curve breaks.
                        fill.lineTo(last.x, edge);
                        fill.close();
                    }
                    drawing = false;
                    continue;
                }
                PointF point = ContourDrawable.lerpPoint(axisStyle, x, y);
                if (drawing) {
                    path.lineTo(point.x, point.y);
                    fill.lineTo(point.x, point.y);
                } else {
                    path.moveTo(point.x, point.y);
                    // Each new piece starts the fill on the edge and rises to the curve, so every
                    // piece becomes a closed region.
                    fill.moveTo(point.x, edge);
                    fill.lineTo(point.x, point.y);
                    drawing = true;
                }
                // first only records that some sample was drawn; with none, no fill is painted.
                if (first == null) {
                    first = point;
                }
                last = point;
            }
            // The fill is traced for any mode but painted only for modes 2 and 3, after the
            // still-open last piece is closed.
            if (first != null && (StringFormatter.matches(fillMode, 2) || StringFormatter.matches(fillMode, 3))) {
                if (drawing) {
                    fill.lineTo(last.x, edge);
                    fill.close();
                }
                canvas.drawPath(fill, getFillPaint());
            }
            // The line is drawn after the fill so the curve stays on top.
            canvas.drawPath(path, getLinePaint());
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            PointF point = ContourDrawable.lerpPoint(axisStyle, points.get(i).x, points.get(i).y);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        // Shading needs a positive alpha and at least two points.
        if (fillAlpha > 0 && points.size() > 1) {
            // The origin's y is clamped into the plot: with top 0, bottom 400 and origin y 520,
            // the baseline is 400.
            float baseline = Math.min(axisStyle.bounds.bottom, Math.max(axisStyle.bounds.top, axisStyle.origin.y));
            PointF first = ContourDrawable.lerpPoint(axisStyle, points.get(0).x, points.get(0).y);
            PointF last = ContourDrawable.lerpPoint(axisStyle, points.get(points.size() - 1).x, points.get(points.size() - 1).y);
            // The line path is copied and closed along the baseline, from the last point back to
            // the first.
            Path area = new Path(path);
            area.lineTo(last.x, baseline);
            area.lineTo(first.x, baseline);
            area.close();
            Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
            shade.setStyle(Paint.Style.FILL);
            // fillColor keeps its RGB and gets a new alpha capped at 255, so a fillAlpha of 128
            // puts 0x80 in the top byte.
            shade.setColor((fillColor & 0x00FFFFFF) | (Math.min(255, fillAlpha) << 24));
            canvas.drawPath(area, shade);
        }
        canvas.drawPath(path, getLinePaint());
        // The dots are drawn last, over both the line and the shading.
        if (showPoints && pointRadius > 0.0f) {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(pointColor != 0 ? pointColor : color);
            dot.setStyle(pointStrokeWidth > 0.0f ? Paint.Style.STROKE : Paint.Style.FILL);
            dot.setStrokeWidth(pointStrokeWidth);
            for (PointF value : points) {
                PointF point = ContourDrawable.lerpPoint(axisStyle, value.x, value.y);
                canvas.drawCircle(point.x, point.y, pointRadius, dot);
                if (pointShape == 2 && pointInnerRadius > 0.0f) {
                    Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // A white inner disc painted over the dot leaves only its outer band showing,
                    // which forms the ring.
                    hole.setColor(0xFFFFFFFF);
                    canvas.drawCircle(point.x, point.y, pointInnerRadius, hole);
                }
            }
        }
    }
}
