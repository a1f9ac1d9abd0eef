package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a chart to render as a picture: point series (the result analysis) or curves of
 * expressions (the tutor's plots), then axes fitted to what was added.
 */
public final class PlotBuilder {
    public final ChartRenderer renderer = new ChartRenderer();
    /** The parsed expressions of a plot, one per curve. */
    public final ArrayList entries = new ArrayList();
    /** Known values of the plot's constants, e.g. a = 2. */
    public final HashMap<String, Double> variables = new HashMap<>();
    public float lineWidth = Clock.getDensity() * 2.0f;
    /** The level inequality shading starts from. */
    public float baseline;

    /** Adds the points (xs[i], ys[i]) joined by lines, coloured by their order. */
    public final ChartDataSet addSeries(List xs, List ys) {
        ArrayList layers = (ArrayList) renderer.layers;
        ChartDataSet series = new ChartDataSet((byte) 1);
        int count = Math.min(xs.size(), ys.size());
        for (int i = 0; i < count; i++) {
            series.addPoint(((Number) xs.get(i)).floatValue(), ((Number) ys.get(i)).floatValue());
        }
        series.color = ChartUtils.colorAt(layers.size());
        series.pointColor = series.color;
        series.fillColor = series.color;
        series.lineWidth = lineWidth;
        series.pointRadius = lineWidth * 1.5f;
        layers.add(series);
        return series;
    }

    /**
     * Adds the curve y = expression at colour index; kind holds the relation flags: strict
     * inequalities are dashed, ">" and "≥" shade above, "<" and "≤" below.
     */
    public final ChartDataSet addCurve(Expression expression, int index, int kind) {
        ArrayList names = (ArrayList) expression.assignableVariableNames();
        String variable = "";
        boolean plottable = true;
        if (names.size() == 1) {
            variable = (String) names.get(0);
        } else if (names.size() > 1) {
            variable = "x";
            plottable = names.contains("x");
            for (Object name : names) {
                if (!"x".equals(name) && !variables.containsKey(name)) {
                    plottable = false;
                }
            }
        }
        ChartDataSet curve = new ChartDataSet((byte) 0);
        if (plottable && expression.isValid()) {
            curve.function = new ExplicitFunction(new HashMap<>(variables), variable, expression, (byte) 1);
        }
        curve.color = ChartUtils.colorAt(index);
        curve.lineWidth = lineWidth;
        curve.showPoints = false;
        if (StringFormatter.hasFlag(kind, 5) || StringFormatter.hasFlag(kind, 4)) {
            curve.dashPattern = new float[]{6.0f, 6.0f};
        }
        if (StringFormatter.hasFlag(kind, 5) || StringFormatter.hasFlag(kind, 7)) {
            curve.fillMode = 3;
        } else if (StringFormatter.hasFlag(kind, 4) || StringFormatter.hasFlag(kind, 6)) {
            curve.fillMode = 2;
        }
        curve.label = "y = " + expression.toString();
        ((ArrayList) renderer.layers).add(curve);
        return curve;
    }

    /** Fits both axes to the extent of all layers over the current x range, about ticks steps each. */
    public final void applyStyle(int ticks) {
        ChartAxis xAxis = (ChartAxis) renderer.xAxis;
        ChartAxis yAxis = (ChartAxis) renderer.yAxis;
        AxisScale xRange = xAxis.computeRange();
        RectF extent = null;
        for (Object layer : (ArrayList) renderer.layers) {
            RectF bounds = ((ChartLayer) layer).getBounds(xRange);
            if (bounds == null) {
                continue;
            }
            if (extent == null) {
                extent = new RectF(bounds);
            } else {
                extent.union(bounds);
            }
        }
        if (extent == null) {
            return;
        }
        float top = Math.min(extent.top, extent.bottom);
        float bottom = Math.max(extent.top, extent.bottom);
        AxisScale xScale = AxisScale.forRange(extent.left, extent.right, ticks, false);
        xScale.label = xAxis.title;
        xAxis.applyRange(xScale);
        AxisScale yScale = AxisScale.forRange(top, bottom, ticks, false);
        yScale.label = yAxis.title;
        yAxis.applyRange(yScale);
    }
}
