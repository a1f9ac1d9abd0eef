/*
 * Holds a chart's settings (layers, background colour, caption, legend style, one shared axis
 * style and two axes) and paints them into a new ARGB bitmap. The constructor creates a single
 * AxisStyle, keeps it as scale and passes that same instance to both ChartAxis objects.
 * computeBounds fits the plot rectangle to a drawing surface and re-applies each axis range around
 * that change, and applyTheme rewrites every colour used by the legend, style and axes. render
 * draws the background, the x and y grid and ticks, and the x labels and title, then lets the y
 * axis draw itself. It then clips to the plot for the layers, legend and border, restores the clip
 * and draws the caption above the plot. isSatisfied is a static check of column names against a
 * MatchRule and uses none of the drawing state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Size;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Renders a chart with axes, grid, data layers, legend and caption into a bitmap.
 */
public final class ChartRenderer {

    /**
     * The chart layers collection.
     */
    public Object layers;
    /**
     * The background color as an ARGB integer.
     */
    public int backgroundColor;
    /**
     * The chart caption text.
     */
    public String caption;
    /**
     * The legend configuration object.
     */
    public Object legend;
    /**
     * The coordinate scale configuration object.
     */
    public Object scale;
    /**
     * The X-axis configuration object.
     */
    public Object xAxis;
    /**
     * The Y-axis configuration object.
     */
    public Object yAxis;

    /**
     * Initializes chart rendering components and default configurations.
     */
    public ChartRenderer() {
        // render later casts layers to ArrayList<ChartLayer>, so whatever is stored here must stay
        // a list of that type.
        layers = new ArrayList<>();
        // Dark grey default background; applyTheme replaces it with its own background colour, and
        // render fills the whole bitmap with it.
        backgroundColor = ColorUtil.parseColor(Color.BLACK, "#2b2b2b");
        caption = "";
        // The legend starts hidden, and render draws it only when visible is set and at least one
        // layer has a non-empty label. The two Paint objects created here are reused on every
        // render, which sets their colour and style each time before drawing.
        LegendStyle legendStyle = new LegendStyle(0);
        legendStyle.backgroundColor = "#FFFFFF";
        legendStyle.borderColor = "#000000";
        legendStyle.visible = false;
        legendStyle.fillPaint = new Paint();
        legendStyle.strokePaint = new Paint();
        legend = legendStyle;
        layers = new ArrayList<>();
        // Placeholder geometry: a 100×100 box with the origin at its centre and one pixel per
        // unit. computeBounds and render replace bounds, and render replaces pixelScale from the
        // axes on every call.
        RectF bounds = new RectF(0F, 0F, 100F, 100F);
        PointF origin = new PointF(50F, 50F);
        PointF pixelScale = new PointF(1F, 1F);
        // Shared text, border and layout settings. Both text sizes start at 18 with no typeface.
        // labelsAtEdge false makes render run the axis lines and labels along the origin row or
        // column rather than along the plot edges.
        AxisStyle frame = new AxisStyle();
        frame.colorHex = "#FFFFFF";
        frame.regularTextSize = 18;
        frame.boldTextSize = 18;
        frame.labelTypeface = null;
        frame.titleTypeface = null;
        frame.borderColor = "#757575";
        frame.borderPaint = new Paint();
        frame.antiAlias = true;
        frame.labelsAtEdge = false;
        frame.bounds = bounds;
        frame.origin = origin;
        frame.pixelScale = pixelScale;
        scale = frame;

        // Both axes receive the same frame instance that is also kept as scale.
        xAxis = new ChartAxis(frame, (byte) 0);
        yAxis = new ChartAxis(frame, (byte) 1);
    }

    /**
     * Checks whether a given set of column names satisfies an {@link MatchRule} requirement.
     *
     * @param columns The current set of available column names.
     * @param req The dependency combination constraints.
     * @return true if the requirement is fulfilled, false otherwise.
     */
    public static boolean isSatisfied(ArrayList<String> columns, MatchRule req) {
        // A null rule fails at once, as does a column list shorter than the number of columns the
        // rule requires in total.
        if (req == null || columns.size() < req.number) return false;

        // Every column in combinations is mandatory: one missing column fails the whole check.
        // used counts the columns matched so far toward req.number.
        List<String> used = new ArrayList<>();
        for (String col : (List<String>) req.combinations) {
            if (!columns.contains(col)) return false;
            used.add(col);
        }

        // When the mandatory columns alone reach the required count, the mutation groups and
        // orRules are never examined.
        if (used.size() >= req.number) return true;
        // every column of a group maps to the whole group; once one is used, the others are skipped
        Map<String, List<String>> subsets = new LinkedHashMap<>();
        // If a column appears in more than one group, the later group replaces the earlier one in
        // the map, because put overwrites.
        for (List<String> group : (List<List<String>>) req.mutations) {
            for (String col : group) {
                subsets.put(col, group);
            }
        }

        // blocked builds up across all orRules. Example: mutations [[a,b]], one rule with options
        // [a,b,c] and number 2, columns {a,b,c}. a is used and blocks a and b, b is then skipped,
        // c is used, so count reaches 2. A later rule can no longer pick a or b.
        List<String> blocked = new ArrayList<>();
        for (RuleGroup rule : (List<RuleGroup>) req.orRules) {
            int count = 0;
            for (String col : (List<String>) rule.options) {
                if (blocked.contains(col)) continue;
                if (columns.contains(col)) {
                    used.add(col);
                    count++;
                    if (subsets.containsKey(col)) {
                        blocked.addAll(subsets.get(col));
                    }
                }
                // Options are taken in list order until exactly rule.number have matched, and the
                // rest are ignored. With number 0 the loop stops at the first unblocked option.
                if (count == rule.number) break;
            }

            // Each orRule must supply exactly its own quota. One rule falling short fails the
            // whole requirement, even if the overall total would be met.
            if (count != rule.number) return false;
        }
        // Mandatory columns and every orRule pick count together toward the overall minimum.
        return used.size() >= req.number;
    }

    /**
     * Calculates and returns the drawing bounds rectangle based on given dimensions.
     * This maps the plotting area relative to full width and height of the canvas,
     * keeping the visible ranges of both axes.
     *
     * @param width The drawing surface width.
     * @param height The drawing surface height.
     * @return The computed plot bounds as a RectF.
     */
    public RectF computeBounds(float width, float height) {
        // The left margin is 0.15 of the width and the top margin 0.05 of the height, and the plot
        // takes 80% of each dimension. Example: 1000×500 gives x=150 and y=25, so the rect is
        // (150,25,950,425). That leaves 50 on the right and 75 below.
        float x = width * 0.099999994F * 3.0F / 2.0F;
        float y = height * 0.099999994F / 2.0F;
        RectF rect = new RectF(x, y, width * 0.8f + x, 0.8f * height + y);
        // Both ranges are captured while the old bounds are still stored, then reapplied once the
        // new rect is in place. This ordering is what carries each axis's visible range across the
        // resize.
        ChartAxis xAxisCopy = (ChartAxis) xAxis;
        AxisScale xappend = xAxisCopy.computeRange();
        ChartAxis yAxisCopy = (ChartAxis) yAxis;
        AxisScale yappend = yAxisCopy.computeRange();
        ((AxisStyle) scale).bounds = rect;
        yAxisCopy.applyRange(yappend);
        xAxisCopy.applyRange(xappend);
        return rect;
    }

    /**
     * Applies a light or dark color scheme to all rendering components.
     *
     * @param isLight True to use the light theme configuration, false for the dark one.
     */
    public void applyTheme(boolean isLight) {
        // The dark theme uses a #404040 background with white text and light greys. The light
        // theme uses a #F5F5F5 background, and the foreground and the three greys are passed
        // through invertColor.
        LegendStyle cfg = (LegendStyle) legend;
        AxisStyle coord = (AxisStyle) scale;
        ChartAxis xAxisCopy = (ChartAxis) xAxis;
        ChartAxis yAxisCopy = (ChartAxis) yAxis;
        int BG = ColorUtil.parseColor(Color.BLACK, "#404040");
        int OUTLINE = ColorUtil.parseColor(Color.BLACK, "#b3b3b3");
        int GRID = ColorUtil.parseColor(Color.BLACK, "#b6b6b6");
        int TICK = ColorUtil.parseColor(Color.BLACK, "#c3c3c3");
        int FG = Color.WHITE;
        if (isLight) {
            BG = ColorUtil.parseColor(Color.BLACK, "#F5F5F5");
            // invertColor on opaque white gives the dark foreground for the light theme; the grey
            // shades are inverted the same way.
            FG = ColorUtil.invertColor(Color.WHITE);
            OUTLINE = ColorUtil.invertColor(OUTLINE);
            GRID = ColorUtil.invertColor(GRID);
            TICK = ColorUtil.invertColor(TICK);
        }
        // Only the background is kept as an int. All the other colours are stored as hex strings
        // and parsed back with ColorUtil.parseColor when render draws.
        backgroundColor = BG;
        coord.borderColor = ColorUtil.toHex(OUTLINE);
        coord.colorHex = ColorUtil.toHex(FG);
        // The OUTLINE grey goes to each axis's tickColor, GRID goes to dashColor and TICK goes to
        // gridColor. The legend border reuses OUTLINE, and its fill follows the background.
        xAxisCopy.tickColor = ColorUtil.toHex(OUTLINE);
        xAxisCopy.dashColor = ColorUtil.toHex(GRID);
        xAxisCopy.gridColor = ColorUtil.toHex(TICK);
        yAxisCopy.tickColor = ColorUtil.toHex(OUTLINE);
        yAxisCopy.dashColor = ColorUtil.toHex(GRID);
        yAxisCopy.gridColor = ColorUtil.toHex(TICK);
        cfg.borderColor = ColorUtil.toHex(OUTLINE);
        cfg.backgroundColor = ColorUtil.toHex(BG);
    }

    /**
     * Renders the chart content to a Bitmap.
     * Draws the background, coordinate grid, ticks, axes, data layers, legend, and caption.
     *
     * @param rect The plot area rectangle.
     * @param w Output bitmap width in pixels.
     * @param h Output bitmap height in pixels.
     * @param zoom Canvas scale multiplier for higher resolution.
     * @return A bitmap containing the rendered chart.
     */
    public Bitmap render(RectF rect, int w, int h, float zoom) {
        // The rectangle is truncated to whole pixels before it becomes the plot bounds. Example:
        // left 150.7 with width 799.6 gives left 150 and right 949.
        int left = (int) rect.left;
        int top = (int) rect.top;
        int width = (int) rect.width();
        int height = (int) rect.height();
        AxisStyle coord = (AxisStyle) scale;
        float xLeft = left;
        float xTop = top;
        float xRight = left + width;
        float xBottom = top + height;
        // A new RectF replaces the shared bounds on every render, so any rect stored earlier by
        // computeBounds is overwritten here.
        coord.bounds = new RectF(xLeft, xTop, xRight, xBottom);
        ChartAxis xAxisCopy = (ChartAxis) xAxis;
        ChartAxis yAxisCopy = (ChartAxis) yAxis;
        // The x-axis pass reads its origin, bounds, pixel scale and labelsAtEdge flag from the x
        // axis's own plot style. The y pass below uses yAxisCopy.plot.
        AxisStyle cd = xAxisCopy.plot;
        // The pixel scale is refreshed from each axis's current step before anything that converts
        // values to pixels runs.
        coord.pixelScale = new PointF(xAxisCopy.getPixelStep(), yAxisCopy.getPixelStep());
        // The bitmap size comes from w and h alone, not from rect. zoom scales the canvas about
        // the top-left only when it is above 1, so values of 1 or less leave drawing unscaled.
        Bitmap BMP = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(BMP);
        if (zoom > 1f) {
            canvas.scale(zoom, zoom, 0, 0);
        }
        canvas.drawColor(backgroundColor);
        // The border paint is reset so settings from a previous render do not carry over. It is
        // used again only at the end to outline the plot.
        Paint paint = coord.borderPaint;
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(ColorUtil.parseColor(Color.BLACK, coord.borderColor));
        // When the x axis has entries in its labels map it is categorical. The keys are data
        // positions, and only those positions get grid lines and ticks. Otherwise lines are laid
        // out at multiples of unitSpacing.
        if (xAxisCopy.visible) {
            int size = xAxisCopy.labels.size();
            PointF offset = cd.origin;
            RectF rct = cd.bounds;
            if (size > 0) {
                float start = rct.left;
                PointF leftPoint = new PointF(start, offset.y);
                float endy = rct.right;
                PointF rightPoint = new PointF(endy, offset.y);
                Paint linePaint = xAxisCopy.getTickPaint();
                Paint dotPaint = xAxisCopy.getGridPaint();
                xAxisCopy.labels.size();
                // Each key becomes a pixel column at origin.x + pos × pixelScale.x. Example:
                // origin 500, scale 40, pos 2.5 gives 600. Columns outside the plot are skipped,
                // and the rest get 6-pixel ticks inward from the top and bottom edges.
                for (float pos : xAxisCopy.labels.keySet()) {
                    float movement = pos * cd.pixelScale.x;
                    float pixY = cd.origin.x + movement;
                    PointF point = new PointF(pixY, rct.top);
                    PointF pointUp = new PointF(pixY, rct.bottom);
                    if (!rct.contains(point.x, point.y)) {
                        continue;
                    }
                    if (xAxisCopy.gridEnabled) {
                        canvas.drawLine(point.x, point.y, pointUp.x, pointUp.y, dotPaint);
                    }
                    canvas.drawLine(point.x, point.y, point.x, point.y + 6, dotPaint);
                    canvas.drawLine(point.x, pointUp.y, point.x, pointUp.y - 6, dotPaint);
                }
                // RectF.contains counts the left and top edges as inside but not the right and
                // bottom ones. The axis line along the origin row is therefore drawn only when
                // that row lies within the plot's vertical span and labels are not moved to the
                // edge.
                if (!cd.labelsAtEdge && rct.contains(leftPoint.x, leftPoint.y)) {
                    canvas.drawLine(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y, linePaint);
                }
            } else {
                float start = rct.left;
                PointF leftPoint = new PointF(start, offset.y);
                float endy = rct.right;
                PointF rightPoint = new PointF(endy, offset.y);
                Paint linePaint = xAxisCopy.getTickPaint();
                Paint dash = xAxisCopy.getDashPaint();
                Paint dotPaint = xAxisCopy.getGridPaint();
                if (xAxisCopy.gridEnabled) {
                    // minor lines at a fifth of the tick spacing, skipping the major positions
                    float disp = xAxisCopy.unitSpacing / 5f;
                    boolean inside = true;
                    int i = 0;
                    while (inside) {
                        i++;
                        if (i % 5 == 0) continue;
                        float index = i * disp;
                        float leftRight = offset.x + index;
                        PointF pointUp = new PointF(leftRight, rct.top);
                        float rightLeft = offset.x + index;
                        PointF pointDown = new PointF(rightLeft, rct.bottom);
                        float leftLeft = offset.x - index;
                        PointF rightUp = new PointF(leftLeft, rct.top);
                        float rightDown = offset.x - index;
                        PointF rightDown2 = new PointF(rightDown, rct.bottom);
                        boolean t1 = rct.contains(pointUp.x, pointUp.y);
                        boolean t2 = rct.contains(rightUp.x, rightUp.y);
                        if (t1) canvas.drawLine(pointUp.x, pointUp.y, pointDown.x, pointDown.y, dash);
                        if (t2) canvas.drawLine(rightUp.x, rightUp.y, rightDown2.x, rightDown2.y, dash);
                        float offr = rct.right;
                        float offl = rct.left;
                        // The loop ends once both the right-hand and left-hand columns have passed
                        // the plot edges. It relies on a positive unitSpacing for the offsets to
                        // grow.
                        inside = pointUp.x <= offr || rightUp.x >= offl;
                    }
                }
                boolean inside = true;
                // Starting at -1 makes the first pass i=0, the origin column itself. That column
                // is skipped when the axis line is drawn separately. In edge mode it is drawn
                // once, because the mirrored side is guarded by i != 0.
                int i = -1;
                while (inside) {
                    i++;
                    if (i == 0 && !cd.labelsAtEdge) continue;
                    float disp = i * xAxisCopy.unitSpacing;
                    float leftRight = offset.x + disp;
                    PointF pointUp = new PointF(leftRight, rct.top);
                    float rightLeft = offset.x + disp;
                    PointF pointDown = new PointF(rightLeft, rct.bottom);
                    float leftLeft = offset.x - disp;
                    PointF rightUp = new PointF(leftLeft, rct.top);
                    float rightLeft2 = offset.x - disp;
                    PointF rightDown = new PointF(rightLeft2, rct.bottom);
                    boolean t1 = rct.contains(pointUp.x, pointUp.y);
                    boolean t2 = rct.contains(rightUp.x, rightUp.y);
                    if (t1) {
                        if (xAxisCopy.gridEnabled) {
                            canvas.drawLine(pointUp.x, pointUp.y, pointDown.x, pointDown.y, dotPaint);
                        }
                        canvas.drawLine(pointUp.x, pointUp.y, pointUp.x, pointUp.y + 6, dotPaint);
                        canvas.drawLine(pointUp.x, pointDown.y, pointUp.x, pointDown.y - 6, dotPaint);
                    }
                    if (i != 0 && t2) {
                        if (xAxisCopy.gridEnabled) {
                            canvas.drawLine(rightUp.x, rightUp.y, rightDown.x, rightDown.y, dotPaint);
                        }
                        canvas.drawLine(rightUp.x, rightUp.y, rightUp.x, rightUp.y + 6, dotPaint);
                        canvas.drawLine(rightUp.x, rightDown.y, rightUp.x, rightDown.y - 6, dotPaint);
                    }
                    float offr = rct.right;
                    float offl = rct.left;
                    // inside is left unchanged at i=0, so the loop always reaches i=1, even when
                    // the origin column lies outside the plot.
                    if (i != 0) {
                        inside = pointUp.x <= offr || rightUp.x >= offl;
                    }
                }
                if (!cd.labelsAtEdge && rct.contains(leftPoint.x, leftPoint.y)) {
                    canvas.drawLine(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y, linePaint);
                }
            }
        }
        if (yAxisCopy.visible) {
            int size = yAxisCopy.labels.size();
            PointF offset = yAxisCopy.plot.origin;
            RectF rect2 = yAxisCopy.plot.bounds;
            if (size > 0) {
                float start = offset.x;
                PointF leftPoint = new PointF(start, rect2.top);
                float endy = offset.x;
                PointF rightPoint = new PointF(endy, rect2.bottom);
                Paint linePaint = yAxisCopy.getTickPaint();
                Paint dotPaint = yAxisCopy.getGridPaint();
                yAxisCopy.labels.size();
                // Screen y grows downward, so a positive position moves up: row = origin.y − pos ×
                // pixelScale.y. Example: origin.y 300, scale 20, pos 5 gives row 200. Rows outside
                // the plot are skipped, and 6-pixel ticks point inward from the left and right
                // edges.
                for (float pos : yAxisCopy.labels.keySet()) {
                    float movement = pos;
                    float pixX = yAxisCopy.plot.origin.y - (movement * yAxisCopy.plot.pixelScale.y);
                    PointF leftEnd = new PointF(rect2.left, pixX);
                    PointF rightEnd = new PointF(rect2.right, pixX);
                    if (!rect2.contains(leftEnd.x, leftEnd.y)) continue;
                    if (yAxisCopy.gridEnabled) {
                        canvas.drawLine(leftEnd.x, leftEnd.y, rightEnd.x, rightEnd.y, dotPaint);
                    }
                    canvas.drawLine(leftEnd.x, leftEnd.y, leftEnd.x + 6, leftEnd.y, dotPaint);
                    canvas.drawLine(rightEnd.x, rightEnd.y, rightEnd.x - 6, rightEnd.y, dotPaint);
                }
                // The vertical axis line is drawn only when origin.x lies within the plot's
                // horizontal span and labels are not at the edge. The check uses the top point,
                // which contains accepts on the top edge.
                if (!yAxisCopy.plot.labelsAtEdge && rect2.contains(leftPoint.x, leftPoint.y)) {
                    canvas.drawLine(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y, linePaint);
                }
            } else {
                // The y axis is vertical, so its line runs at origin.x from top to bottom. The
                // categorical branch above draws the same vertical line.
                float start = offset.x;
                PointF leftPoint = new PointF(start, rect2.top);
                float endy = offset.x;
                PointF rightPoint = new PointF(endy, rect2.bottom);
                Paint linePaint = yAxisCopy.getTickPaint();
                Paint dash = yAxisCopy.getDashPaint();
                Paint dotPaint = yAxisCopy.getGridPaint();
                // Minor horizontal lines are placed at fifths of unitSpacing above and below
                // origin.y, skipping every fifth step, which coincides with a major line.
                if (yAxisCopy.gridEnabled) {
                    float disp = yAxisCopy.unitSpacing / 5f;
                    boolean inside = true;
                    int i = 0;
                    while (inside) {
                        i++;
                        if (i % 5 == 0) continue;
                        float leftLeft = rect2.left;
                        float leftRight = offset.y - (i * disp);
                        PointF leftUp = new PointF(leftLeft, leftRight);
                        float rightLeft = rect2.right;
                        float rightRight = offset.y - (i * disp);
                        PointF rightUp = new PointF(rightLeft, rightRight);
                        float leftLeft2 = rect2.left;
                        float leftRight2 = offset.y + (i * disp);
                        PointF leftDown = new PointF(leftLeft2, leftRight2);
                        float rightLeft2 = rect2.right;
                        float rightRight2 = offset.y + (i * disp);
                        PointF rightDown = new PointF(rightLeft2, rightRight2);
                        boolean t1 = rect2.contains(leftUp.x, leftUp.y);
                        boolean t2 = rect2.contains(leftDown.x, leftDown.y);
                        if (t1) canvas.drawLine(leftUp.x, leftUp.y, rightUp.x, rightUp.y, dash);
                        if (t2) canvas.drawLine(leftDown.x, leftDown.y, rightDown.x, rightDown.y, dash);
                        float offr = rect2.top;
                        float offl = rect2.bottom;
                        // The loop stops once the upward row is above the top and the downward row
                        // is below the bottom.
                        inside = leftUp.y >= offr || leftDown.y <= offl;
                    }
                }
                boolean inside = true;
                int i = -1;
                // Major rows at multiples of unitSpacing, mirrored above and below origin.y. The
                // origin row is skipped unless labels sit at the edge.
                while (inside) {
                    i++;
                    if (i == 0 && !yAxisCopy.plot.labelsAtEdge) continue;
                    float disp = i * yAxisCopy.unitSpacing;
                    float leftLeft = rect2.left;
                    float leftRight = offset.y - disp;
                    PointF leftUp = new PointF(leftLeft, leftRight);
                    float rightLeft = rect2.right;
                    float rightRight = offset.y - disp;
                    PointF rightUp = new PointF(rightLeft, rightRight);
                    float leftLeft2 = rect2.left;
                    float leftRight2 = offset.y + disp;
                    PointF leftDown = new PointF(leftLeft2, leftRight2);
                    float rightLeft2 = rect2.right;
                    float rightDown2 = offset.y + disp;
                    PointF rightDown = new PointF(rightLeft2, rightDown2);
                    boolean t1 = rect2.contains(leftUp.x, leftUp.y);
                    boolean t2 = rect2.contains(leftDown.x, leftDown.y);
                    if (t1) {
                        if (yAxisCopy.gridEnabled) {
                            canvas.drawLine(leftUp.x, leftUp.y, rightUp.x, rightUp.y, dotPaint);
                        }
                        canvas.drawLine(leftUp.x, leftUp.y, leftUp.x + 6, leftUp.y, dotPaint);
                        canvas.drawLine(rightUp.x, rightUp.y, rightUp.x - 6, rightUp.y, dotPaint);
                    }
                    if (t2) {
                        if (yAxisCopy.gridEnabled) {
                            canvas.drawLine(leftDown.x, leftDown.y, rightDown.x, rightDown.y, dotPaint);
                        }
                        canvas.drawLine(leftDown.x, leftDown.y, leftDown.x + 6, leftDown.y, dotPaint);
                        canvas.drawLine(rightDown.x, rightDown.y, rightDown.x - 6, rightDown.y, dotPaint);
                    }
                    float offr = rect2.top;
                    float offl = rect2.bottom;
                    inside = leftUp.y >= offr || leftDown.y <= offl;
                }
                if (!yAxisCopy.plot.labelsAtEdge && rect2.contains(leftPoint.x, leftPoint.y)) {
                    canvas.drawLine(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y, linePaint);
                }
            }
        }
        // The axis tick width is added as extra vertical gap between the baseline and every x
        // label, and it also shifts the "0" label left.
        float alradyDraw = xAxisCopy.tickWidth;
        if (xAxisCopy.visible) {
            PointF offset = cd.origin;
            RectF size = cd.bounds;
            int stroke = 5;
            NumberUtil.roundFloat(xAxisCopy.stepSize, stroke);
            // baseline the x-axis labels hang from
            PointF start = new PointF(size.left, offset.y);
            // In edge mode the labels hang from the bottom edge of the plot instead of from the
            // origin row.
            if (cd.labelsAtEdge) {
                start = new PointF(size.left, size.bottom);
            }
            Paint linePaint = cd.getLabelPaint();
            Paint textPaint = cd.getTitlePaint();
            float offsetLab = 2f;
            // The 2-unit gap is scaled by the system display density into pixels. Example: density
            // 2.75 gives 5.5 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            offsetLab *= density;
            boolean categotical = xAxisCopy.labels.size() > 0;
            Set<Float> keys = xAxisCopy.labels.keySet();
            List<Float> data = new ArrayList<>(keys);
            int i = 0;
            boolean inside = true;
            PointF lastLabel = start;
            while (inside) {
                i++;
                // The label loop is capped at 500 steps whatever the scale.
                if (i > 500) {
                    break;
                }
                float lend = xAxisCopy.unitSpacing * i;
                float leftLeft = offset.x + lend;
                PointF leftUp = new PointF(leftLeft, size.top);
                float rightLeft = offset.x - lend;
                PointF rightUp = new PointF(rightLeft, size.top);
                // Categorical labels are taken in the key set's iteration order, one per step.
                // Each is centred horizontally on its key's pixel column, and the loop stops after
                // the last key. Unlike the grid pass, these labels are not skipped when outside
                // the plot.
                if (categotical) {
                    float val = data.get(i - 1);
                    float pos = (val * cd.pixelScale.x) + cd.origin.x;
                    PointF lable = new PointF(pos, size.top);
                    String text = xAxisCopy.labels.get(data.get(i - 1));
                    Size ri2 = TextMeasurer.measure(linePaint, text);
                    float posx = lable.x - ri2.getWidth() / 2;
                    float posy = start.y + alradyDraw + ri2.getHeight() + offsetLab;
                    lastLabel = new PointF(posx, posy);
                    // The baseline is clamped so a label sits no lower than just below the bottom
                    // edge and no higher than just above the top. The max is applied last, so the
                    // top limit wins if the two limits cross.
                    if (!cd.labelsAtEdge) {
                        posx = lastLabel.x;
                        posy = Math.min(lastLabel.y, size.bottom + ri2.getHeight() + offsetLab);
                        lastLabel = new PointF(posx, posy);
                        posx = lastLabel.x;
                        posy = Math.max(lastLabel.y, size.top - offsetLab);
                        lastLabel = new PointF(posx, posy);
                    }
                    canvas.drawText(text, lastLabel.x, lastLabel.y, linePaint);
                    if (i == data.size()) break;
                } else {
                    // Numeric labels show stepSize × i to the right of the origin and stepSize ×
                    // −i to the left, each centred on its column. They are drawn only when the
                    // column is inside the plot, and their baseline is kept at least one text
                    // height inside the top and bottom edges.
                    if (size.contains(leftUp.x, leftUp.y)) {
                        String valueText = ChartAxis.formatValue(xAxisCopy.stepSize * i);
                        Size ri2 = TextMeasurer.measure(linePaint, valueText);
                        float posx = leftUp.x - ri2.getWidth() / 2;
                        float posy = start.y + alradyDraw + ri2.getHeight() + offsetLab;
                        lastLabel = new PointF(posx, posy);
                        if (!cd.labelsAtEdge) {
                            posx = lastLabel.x;
                            posy = Math.min(lastLabel.y, size.bottom - ri2.getHeight());
                            lastLabel = new PointF(posx, posy);
                            posx = lastLabel.x;
                            posy = Math.max(lastLabel.y, size.top + ri2.getHeight());
                            lastLabel = new PointF(posx, posy);
                        }
                        canvas.drawText(valueText, lastLabel.x, lastLabel.y, linePaint);
                    }
                    if (size.contains(rightUp.x, rightUp.y)) {
                        String valueText = ChartAxis.formatValue(xAxisCopy.stepSize * -i);
                        Size ri2 = TextMeasurer.measure(linePaint, valueText);
                        float posx = rightUp.x - ri2.getWidth() / 2;
                        float posy = start.y + alradyDraw + ri2.getHeight() + offsetLab;
                        lastLabel = new PointF(posx, posy);
                        if (!cd.labelsAtEdge) {
                            posx = lastLabel.x;
                            posy = Math.min(lastLabel.y, size.bottom - ri2.getHeight());
                            lastLabel = new PointF(posx, posy);
                            posx = lastLabel.x;
                            posy = Math.max(lastLabel.y, size.top + ri2.getHeight());
                            lastLabel = new PointF(posx, posy);
                        }
                        canvas.drawText(valueText, lastLabel.x, lastLabel.y, linePaint);
                    }
                    float rl = size.right;
                    float rs = size.left;
                    inside = leftUp.x <= rl || rightUp.x >= rs;
                }
            }
            // The "0" label is measured and drawn here instead of in the loop, which starts at
            // i=1. Categorical axes get no "0" label.
            Size ri2 = TextMeasurer.measure(linePaint, "0");
            float posx = offset.x - ri2.getWidth() - alradyDraw - 2;
            float posy = offset.y + alradyDraw + ri2.getHeight() + offsetLab;
            PointF zeroLabel = new PointF(posx, posy);
            boolean pr = !categotical;
            if (pr) {
                // At the origin row, "0" sits just left of and below the origin and is clamped
                // inside the plot. In edge mode it is centred under origin.x on the bottom
                // baseline and drawn only when origin.x falls within the plot's width.
                if (!cd.labelsAtEdge) {
                    posx = zeroLabel.x;
                    posy = Math.min(zeroLabel.y, size.bottom - ri2.getHeight());
                    zeroLabel = new PointF(posx, posy);
                    posx = zeroLabel.x;
                    posy = Math.max(zeroLabel.y, size.top + ri2.getHeight());
                    zeroLabel = new PointF(posx, posy);
                    canvas.drawText("0", zeroLabel.x, zeroLabel.y, linePaint);
                } else {
                    posx = offset.x - (ri2.getWidth() / 2);
                    posy = start.y + alradyDraw + ri2.getHeight() + offsetLab;
                    zeroLabel = new PointF(posx, posy);
                    boolean tr = size.contains(offset.x, size.bottom - alradyDraw);
                    if (tr) {
                        canvas.drawText("0", zeroLabel.x, zeroLabel.y, linePaint);
                    }
                }
            }
            // The title is centred on the plot width, with a default baseline 2.2 title heights
            // below the origin row. In edge mode it goes below the bottom labels, by twice the "0"
            // label height plus 20.
            String xAxisLabel = xAxisCopy.title;
            if (xAxisLabel != null && xAxisLabel.length() > 0) {
                Size labextent = TextMeasurer.measure(textPaint, xAxisCopy.title);
                posx = size.left + (size.width() / 2) - labextent.getWidth() / 2;
                posy = offset.y + (labextent.getHeight() * 2.2f);
                PointF titlePos = new PointF(posx, posy);
                if (cd.labelsAtEdge) {
                    posx = titlePos.x;
                    posy = start.y + (ri2.getHeight() * 2) + 20;
                    titlePos = new PointF(posx, posy);
                } else {
                    // If the default position would run past the bottom, the title moves to one
                    // title height above the higher of the baseline and the last label drawn. If
                    // it would rise above the top, it is pushed down to one title height below the
                    // top.
                    if (titlePos.y + labextent.getHeight() > size.bottom) {
                        posy = Math.min(start.y, lastLabel.y) - labextent.getHeight();
                        posx = titlePos.x;
                        titlePos = new PointF(posx, posy);
                    } else if (titlePos.y - labextent.getHeight() < size.top) {
                        posx = titlePos.x;
                        posy = size.top + labextent.getHeight();
                        titlePos = new PointF(posx, posy);
                    }
                }
                canvas.drawText(xAxisCopy.title, titlePos.x, titlePos.y, textPaint);
            }
        }
        // The y axis draws its own labels and title before clipping is set, so they can sit
        // outside the plot area.
        yAxisCopy.draw(canvas);
        // Only layers, legend and border are drawn under the clip. restore below removes it before
        // the caption, which sits above the plot.
        canvas.save();
        canvas.clipRect(coord.bounds, Region.Op.INTERSECT);
        // The layers are iterated from a copy of the list. They draw in list order, so later
        // layers paint over earlier ones.
        List<ChartLayer> lay = new ArrayList<>((ArrayList<ChartLayer>) layers);
        for (ChartLayer item : lay) {
            item.draw(canvas, coord, xAxisCopy, yAxisCopy);
        }
        LegendStyle legend = (LegendStyle) this.legend;
        // Only layers with a non-empty label get legend rows. The box is skipped entirely when
        // none has one.
        if (legend.visible && lay.size() != 0) {
            boolean hasLabeled = false;
            for (ChartLayer rs : lay) {
                String labl = rs.label;
                hasLabeled = labl != null && !labl.isEmpty();
                if (hasLabeled) {
                    break;
                }
            }
            if (hasLabeled) {
                // Sizing example: labels 60 and 90 wide and 20 tall give a width of 28 + 94 + 16 =
                // 138. The height is 8 + 28 + 28 = 64: one padding above, then each row's height
                // plus padding.
                float padding = 8;
                float infoPadd = 28;
                float legendWidth = 0f;
                float legendHeight = padding;
                for (ChartLayer rs : lay) {
                    String labl = rs.label;
                    if (labl != null && !labl.isEmpty()) {
                        Size rect2 = TextMeasurer.measure(coord.getLabelPaint(), labl);
                        legendWidth = Math.max(legendWidth, rect2.getWidth() + 4);
                        legendHeight += rect2.getHeight() + padding;
                    }
                }
                legendWidth = infoPadd + legendWidth + padding * 2;
                float margin = 16;
                // The box is anchored top-right, 8 pixels inside the plot. Example: bounds left
                // 150 and width 800 give info 784, x offset 646, box 804–942 against a right edge
                // at 950. If the width is 16 or less, the offset becomes 0 and the box sits
                // top-left.
                float info = coord.bounds.width() - 16;
                coord.bounds.height();
                info = info <= 0 ? legendWidth : info;
                float posx = info - legendWidth;
                float posy = 0;
                RectF legendRect = new RectF(posx, posy, posx + legendWidth, posy + legendHeight);
                posx = coord.bounds.left + margin / 2 + legendRect.left;
                posy = coord.bounds.top + margin / 2 + legendRect.top;
                legendRect = new RectF(posx, posy, posx + legendWidth, posy + legendHeight);
                Paint legendPaint = legend.fillPaint;
                int InfoBG = ColorUtil.parseColor(Color.BLACK, legend.backgroundColor);
                legendPaint.setColor(InfoBG);
                legendPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(legendRect, legendPaint);
                legendPaint = legend.strokePaint;
                int infoOutline = ColorUtil.parseColor(Color.BLACK, legend.borderColor);
                legendPaint.setColor(infoOutline);
                legendPaint.setStyle(Paint.Style.STROKE);
                legendPaint.setStrokeWidth(1.0f);
                canvas.drawRect(legendRect, legendPaint);
                posy = legendRect.top + padding;
                posx = legendRect.left + padding;
                // Each row has a 20-pixel icon cell at the left padding, with the text 4 pixels
                // after it. drawText uses the row bottom as its baseline, and the row then
                // advances by the text height plus 8.
                float liDivider = 20;
                float iconRight = posx + liDivider;
                float textX = 4 + iconRight;
                Paint textPaint = coord.getLabelPaint();
                for (ChartLayer rs : lay) {
                    String labl = rs.label;
                    if (labl != null && !labl.isEmpty()) {
                        Size ri2 = TextMeasurer.measure(textPaint, labl);
                        PointF lastLabel = new PointF(textX, ri2.getHeight() + posy);
                        canvas.drawText(labl, lastLabel.x, lastLabel.y, textPaint);
                        RectF point = new RectF(posx, posy, iconRight, ri2.getHeight() + posy);
                        // Each layer paints its own sample into the row's icon cell.
                        rs.drawLegendIcon(canvas, point);
                        posy += ri2.getHeight() + padding;
                    }
                }
            }
        }
        // The border is inset by 1 pixel, so its 2-pixel stroke lies fully inside the clipped plot
        // area instead of being half cut off. It is drawn only when at least one axis is visible.
        if (xAxisCopy.visible || yAxisCopy.visible) {
            canvas.drawRect(xLeft + 1, xTop + 1, xRight - 1, xBottom - 1, paint);
        }
        canvas.restore();
        // The caption is centred on the full bitmap width w rather than on the plot. Its baseline
        // sits one text height above the plot's top edge, and it is drawn after restore so it is
        // not clipped.
        if (!ListShuffler.isNullOrEmpty(caption)) {
            Paint rs = coord.getTitlePaint();
            Size ri2 = TextMeasurer.measure(rs, caption);
            float posx = (w - ri2.getWidth()) / 2f;
            float posy = coord.bounds.top - ri2.getHeight();
            canvas.drawText(caption, posx, posy, rs);
        }
        return BMP;
    }

    /**
     * Creates an instance without any default configuration.
     */
    public ChartRenderer(int marker) {}
}
