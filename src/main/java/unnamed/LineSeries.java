package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/** A vertical line at x (a plotted "x = value"), across the whole y range of the chart. */
public final class LineSeries extends ChartLayer {
    public final float x;

    public LineSeries(float x) {
        this.x = x;
    }

    @Override
    public RectF getBounds(AxisScale axisScale) {
        return new RectF(x, -10.0f, x, 10.0f);
    }

    @Override
    public void draw(Canvas canvas, AxisStyle axisStyle, ChartAxis xAxis, ChartAxis yAxis) {
        AxisScale range = yAxis.computeRange();
        PointF bottom = ContourDrawable.lerpPoint(axisStyle, x, range.min);
        PointF top = ContourDrawable.lerpPoint(axisStyle, x, range.max);
        canvas.drawLine(bottom.x, bottom.y, top.x, top.y, getLinePaint());
    }
}
