/*
 * Holds the settings for one chart axis and converts between its value range and the pixel layout
 * of the plot it belongs to. computeRange reads the plot's bounds and origin and reports the
 * visible min, max and step. applyRange does the reverse: it rewrites unitSpacing, stepSize and
 * the shared plot origin, and zoom chains the two. draw renders value labels beside the grid steps
 * above and below the origin, or the entries of the labels map instead, and then a title rotated
 * by -90 degrees. The three paint getters create their Paint once and refresh its color on every
 * call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * Represents an x or y axis in a graph
 */
public final class ChartAxis {
    // Constants
    public final float tickWidth;
    public final float gridWidth;
    public final float dashWidth;

    // Settings
    public final byte orientation; // 0 for the x axis, anything else for the y axis
    public String tickColor;
    public String gridColor = "gray";
    public String dashColor = "#616161";
    /**
     * Pixels between neighbouring grid steps; together with stepSize it fixes the scale, see
     * getPixelStep.
     */
    public float unitSpacing = 120;
    public boolean gridEnabled = true;
    public boolean labelsEnabled = true;
    /**
     * Value covered by one grid step, so the generated labels read stepSize times the step number.
     */
    public float stepSize = 10;
    public String title = "";
    public final AxisStyle plot;
    public Paint tickPaint = null;
    public Paint gridPaint = null;
    public Paint dashPaint = null;
    /**
     * When non-empty, draw shows these value-to-text entries instead of the computed step labels,
     * one per key, in the map's iteration order.
     */
    public HashMap<Float, String> labels = new HashMap<>();
    /**
     * Measured in getLabelSpace, so its width decides how much room the axis reserves for labels.
     */
    public String sampleText = "0000";
    public boolean visible = true;

    /**
     * Construct a new Axis
     * @param builder The plot the axis is drawn on
     * @param orientation 0 for the x axis, anything else for the y axis
     */
    public ChartAxis(AxisStyle builder, byte orientation) {
        this.orientation = orientation;
        this.plot = builder;
        // All three line widths scale with the same base unit, in a 6:2:1 ratio for tick, grid and
        // dash.
        tickWidth = 1.2f * Dimens.baseUnit();
        gridWidth = 0.4f * Dimens.baseUnit();
        dashWidth = 0.2f * Dimens.baseUnit();
        tickColor = "#FFFFFF";
    }

    /**
     * Format the specified value so it is reasonably short
     * @param num The number to format
     * @return The formatted number
     */
    public static String formatValue(float num) {
        String pattern;
        // Five is the budget of places: values below 1 get five decimals, and larger values get
        // whatever decimals remain after their integer digits.
        int numDecimals = 5;
        float absNum = Math.abs(num);
        if(absNum < 1) {
            char[] tempArr = new char[numDecimals];
            Arrays.fill(tempArr, '0');
            pattern = "0." + new String(tempArr);
            DecimalFormat format = new DecimalFormat(pattern);
            // Trailing zeros and then a lone point are stripped, so 0.5 goes 0.50000 to 0.5, and 0
            // goes 0.00000 to 0. and then 0.
            return format.format(num).replaceAll("0*$", "").replaceAll("\\.$", "");
        } else {
            // Counts integer digits, for example 1234 gives floor(3.09) + 1 = 4.
            int numDigits = ((int) Math.floor(Math.log10(absNum))) + 1;
            // More than five integer digits switches to scientific notation, so 123456 prints as
            // 1.2E5.
            if(numDigits > numDecimals) {
                pattern = "0.0E0";
                DecimalFormat format = new DecimalFormat(pattern);
                return format.format(num);
            }
            // Optional # digits drop trailing zeros: 12.345 has 2 digits, so pattern 0.### prints
            // 12.345, while 1234 uses 0.# and prints 1234.
            int reqDecimals = Math.max(0, numDecimals - numDigits);
            char[] tempArr = new char[reqDecimals];
            Arrays.fill(tempArr, '#');
            pattern = reqDecimals > 0 ? "0." + new String(tempArr) : "0";
            DecimalFormat format = new DecimalFormat(pattern);
            return format.format(num);
        }
    }

    /**
     * Creates the stroke Paint on first use only, but re-applies tickColor on every call, so a
     * later change to tickColor shows on the next draw.
     */
    public final Paint getTickPaint() {
        if(tickPaint == null) {
            tickPaint = new Paint();
            tickPaint.setStyle(Paint.Style.STROKE);
            tickPaint.setStrokeWidth(tickWidth);
        }
        tickPaint.setColor(ColorUtil.parseColor(Color.BLACK, tickColor));
        return tickPaint;
    }

    /**
     * Horizontal room for labels and title: the width of sampleText in the label paint, a fixed 20
     * pixels, and the height of one title character, which becomes horizontal once the title is
     * rotated.
     */
    public float getLabelSpace() {
        String sampleValue = sampleText;
        Size labelSize = ImageEncoder.measureText(plot.getLabelPaint(), sampleValue);
        float labelSpace = labelSize.getWidth() + 20 +
                ImageEncoder.measureText(plot.getTitlePaint(), "0").getHeight() + 0;
        return labelSpace;
    }

    /**
     * Same lazy pattern as getTickPaint, using gridColor and gridWidth.
     */
    public final Paint getGridPaint() {
        if(gridPaint == null) {
            gridPaint = new Paint();
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(gridWidth);
        }
        gridPaint.setColor(ColorUtil.parseColor(Color.BLACK, gridColor));
        return gridPaint;
    }

    public final Paint getDashPaint() {
        if(dashPaint == null) {
            dashPaint = new Paint();
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(dashWidth);
            // Equal on and off intervals of 1 give a fine dotted stroke.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{1, 1}, 0));
        }
        dashPaint.setColor(ColorUtil.parseColor(Color.BLACK, dashColor));
        return dashPaint;
    }

    /**
     * Pixels per one unit of value; the defaults give 120 / 10 = 12, and a stepSize of 0 makes
     * this infinite.
     */
    public final float getPixelStep() {
        return unitSpacing / stepSize;
    }

    /**
     * Reports the values visible inside plot.bounds for the current origin and scale.
     */
    public final AxisScale computeRange() {
        switch(orientation) {
            case 0: {
                // x axis
                AxisScale range = new AxisScale();
                range.label = title;
                range.setStep(NumberUtil.roundFloat(stepSize, 5));
                float numSteps = (float) Math.floor(plot.bounds.width() / unitSpacing);
                // Value at the left edge: with bounds.left 0, origin.x 60 and 12 pixels per unit,
                // min is -5; a 600 pixel width holds 5 steps of 10, so max is 45.
                float min = (plot.bounds.left - plot.origin.x) / getPixelStep();
                range.min = NumberUtil.roundFloat(min, 4);
                range.max = NumberUtil.roundFloat(min + stepSize * (plot.bounds.width() / unitSpacing), 4);
                return range;
            }
            default: {
                // y axis
                AxisScale range = new AxisScale();
                range.label = title;
                // Screen y grows downward, so the value at the bottom edge is the origin's height
                // above that edge divided by pixels per unit.
                float min = (plot.origin.y - plot.bounds.bottom) / getPixelStep();
                range.min = NumberUtil.roundFloat(min, 4);
                range.max = NumberUtil.roundFloat(min + stepSize * (plot.bounds.height() / unitSpacing), 4);
                range.setStep(NumberUtil.roundFloat(stepSize, 5));
                return range;
            }
        }
    }

    public void draw(android.graphics.Canvas canvas) {
        if(!visible) return;
        PointF origin = plot.origin;
        RectF clipRect = plot.bounds;
        // Labels line up against the origin's x, or against the left edge of the bounds when
        // labelsAtEdge is set.
        PointF zeroPoint = new PointF(origin.x, clipRect.top);
        if(plot.labelsAtEdge) {
            zeroPoint = new PointF(clipRect.left, clipRect.top);
        }
        // Starts as an empty rectangle; each drawn label widens it to the widest label so far, and
        // the title placement later uses its width and right edge.
        RectF labelRegion = new RectF(zeroPoint.x, zeroPoint.y, zeroPoint.x, zeroPoint.y);


        Paint labelPaint = plot.getLabelPaint();
        Paint titlePaint = plot.getTitlePaint();

        // Two density-independent pixels converted to screen pixels through the system display
        // metrics.
        float labelPadding = Resources.getSystem().getDisplayMetrics().density * 2;

        boolean labelOverride = labels.size() > 0;
        Set<Float> keys = labels.keySet();
        ArrayList<Float> keyList = new ArrayList<>(keys);

        boolean isActive = true;
        int loopNum = 0;
        // Each pass handles the loopNum-th step above and below origin.y; the 500 cap bounds the
        // loop even if the clip region never ends it.
        while(isActive && ++loopNum <= 500) {
            PointF upPoint = new PointF(clipRect.left, origin.y - unitSpacing * loopNum);
            PointF downPoint = new PointF(clipRect.left, origin.y + unitSpacing * loopNum);
            // With label overrides, each key of the label map is drawn instead of the grid values
            if(labelOverride) {
                // In override mode loopNum indexes the key list, one key per pass, and each key is
                // placed with pixelScale.y rather than unitSpacing.
                float labelNum = keyList.get(loopNum - 1);
                PointF labelNumPoint = new PointF(clipRect.left, origin.y - labelNum * plot.pixelScale.y);
                String s = labels.get(keyList.get(loopNum - 1));
                Size textSize = ImageEncoder.measureTextWithPadding(s, labelPaint, 2);
                // drawText takes a baseline, so adding half the text height to the line's y
                // roughly centres the text on it.
                PointF labelTopLeft = new PointF(
                    (zeroPoint.x) - textSize.getWidth() - tickWidth - 2,
                    labelNumPoint.y + textSize.getHeight() / 2
                );
                // The first clamp keeps the label's right side, plus the tick, left of the right
                // edge; the second stops it moving further left than one label width and padding
                // past the left edge.
                if(!plot.labelsAtEdge) {
                    // Keep labels from slipping outside the clip region
                    labelTopLeft = new PointF(
                        Math.min(labelTopLeft.x, clipRect.right - textSize.getWidth() - tickWidth),
                        labelTopLeft.y
                    );
                    labelTopLeft = new PointF(
                        Math.max(labelTopLeft.x, clipRect.left - textSize.getWidth() - (labelPadding)),
                        labelTopLeft.y
                    );
                }
                // Width only grows, keeping the larger of this label's width and the widest so
                // far.
                labelRegion = new RectF(
                    labelTopLeft.x,
                    labelTopLeft.y,
                    labelTopLeft.x + Math.max(textSize.getWidth(), labelRegion.width()),
                    labelTopLeft.y + textSize.getHeight()
                );
                canvas.drawText(s, labelTopLeft.x, labelTopLeft.y, labelPaint);
                if(loopNum == keyList.size()) {
                    // All keys have been drawn
                    break;
                }
            } else {
                // Positive values stepSize * loopNum go above the origin and are drawn only while
                // their point lies inside the clip rectangle.
                if(clipRect.contains(upPoint.x, upPoint.y)) {
                    String s = formatValue(stepSize * loopNum);
                    Size textSize = ImageEncoder.measureTextWithPadding(s, labelPaint, (int) (labelPadding));
                    PointF topLeft = new PointF(
                        (zeroPoint.x) - textSize.getWidth() - tickWidth - labelPadding,
                        upPoint.y + textSize.getHeight() / 2
                    );
                    // Same clamping as the override branch, except that the left limit sits twice
                    // the padding inside the left edge.
                    if(!plot.labelsAtEdge) {
                        topLeft = new PointF(
                            Math.min(topLeft.x, clipRect.right - textSize.getWidth() - tickWidth),
                            topLeft.y
                        );
                        topLeft = new PointF(
                            Math.max(topLeft.x, labelPadding * 2 + clipRect.left),
                            topLeft.y
                        );
                    }
                    labelRegion = new RectF(
                        topLeft.x,
                        topLeft.y,
                        topLeft.x + Math.max(textSize.getWidth(), labelRegion.width()),
                        topLeft.y + textSize.getHeight()
                    );
                    canvas.drawText(s, topLeft.x, topLeft.y, labelPaint);
                }
                if(clipRect.contains(downPoint.x, downPoint.y)) {
                    // Below the origin the values are negative, stepSize times -loopNum.
                    String s = formatValue(stepSize * -loopNum);
                    // The measured string has a leading space that the drawn string does not.
                    Size textSize = ImageEncoder.measureTextWithPadding(StringFormatter.concat(" ", s).toString(), labelPaint, (int) (labelPadding));
                    PointF topLeft = new PointF(
                        (zeroPoint.x) - textSize.getWidth() - tickWidth - labelPadding,
                        downPoint.y + textSize.getHeight() / 2
                    );
                    if(!plot.labelsAtEdge) {
                        topLeft = new PointF(
                            Math.min(topLeft.x, clipRect.right - textSize.getWidth() - tickWidth),
                            topLeft.y
                        );
                        topLeft = new PointF(
                            Math.max(topLeft.x, labelPadding * 2 + clipRect.left),
                            topLeft.y
                        );
                    }
                    labelRegion = new RectF(
                        topLeft.x,
                        topLeft.y,
                        topLeft.x + Math.max(textSize.getWidth(), labelRegion.width()),
                        topLeft.y + textSize.getHeight()
                    );
                    canvas.drawText(s, topLeft.x, topLeft.y, labelPaint);
                }
                // The loop continues while either point is still within the vertical limits: with
                // origin.y 300, spacing 120 and bounds 0 to 600, pass 3 gives -60 and 660, both
                // outside, so it stops.
                if(upPoint.y >= clipRect.top || downPoint.y <= clipRect.bottom) {
                    isActive = true;
                } else {
                    isActive = false;
                }
            }
        }

        Size textSize = ImageEncoder.measureText(labelPaint, "0");

        // The loop starts at step 1, so the origin's own 0 label is drawn here, and only with edge
        // labels and no override.
        if(!labelOverride && plot.labelsAtEdge) {
            // Deal with label at the origin point (where x = 0 or y = 0)
            PointF topLeft = new PointF(
                plot.bounds.left - tickWidth - textSize.getWidth() - 2,
                origin.y + textSize.getHeight() / 2
            );
            // Only draw this label inside the clip region
            if(clipRect.contains(zeroPoint.x, topLeft.y)) {
                canvas.drawText("0", topLeft.x, topLeft.y, labelPaint);
            }
        }

        // Draw the axis title, rotated by -90 degrees
        float labelSpace = getLabelSpace();
        // The title starts just left of the labels and is then moved by the first matching case
        // below.
        if(title != null && title.length() > 0) {
            Size titleTextSize = ImageEncoder.measureText(titlePaint, title);
            PointF titleBottomLeft = new PointF(
                (origin.x) - (labelRegion.width()) - (titleTextSize.getHeight() * 0.5f),
                clipRect.top + titleTextSize.getWidth() / 2 + 20
            );
            // Keep the title within the plot area
            if(plot.labelsAtEdge) {
                // With edge labels the title sits inside the reserved labelSpace left of the
                // bounds, centred vertically.
                titleBottomLeft = new PointF(
                    plot.bounds.left - labelSpace + titleTextSize.getHeight() / 2 +
                            10,
                    clipRect.top + clipRect.height() / 2
                );
            } else if(titleBottomLeft.x - titleTextSize.getHeight() < clipRect.left) {
                // Otherwise, a title crossing the left edge moves right of the origin or labels by
                // 1.2 title heights, and one crossing the right edge is pulled back inside.
                titleBottomLeft = new PointF(
                    Math.max(zeroPoint.x, labelRegion.right) +
                            1.2f * titleTextSize.getHeight(),
                    titleBottomLeft.y
                );
            } else if(titleBottomLeft.x + titleTextSize.getHeight() / 2 > clipRect.right) {
                titleBottomLeft = new PointF(
                    clipRect.right - 1.5f * titleTextSize.getHeight(),
                    titleBottomLeft.y
                );
            }
            PointF titleTopLeft = new PointF(
                titleBottomLeft.x - titleTextSize.getWidth() / 2,
                titleBottomLeft.y - titleTextSize.getHeight() / 2
            );
            // The rotation pivots on titleBottomLeft; save and restore bring back the matrix that
            // setMatrix replaces, so later drawing on this canvas is unaffected.
            Matrix matrix = new Matrix();
            matrix.postRotate(-90, titleBottomLeft.x, titleBottomLeft.y);
            canvas.save();
            canvas.setMatrix(matrix);
            canvas.drawText(title, titleTopLeft.x, titleTopLeft.y, titlePaint);
            canvas.restore();
        }
    }

    /**
     * Factor > 1 (a pinch spreading out) narrows the span and zooms in; factor < 1 widens it.
     * For example, span 10 with factor 1.2 gives dSpan 2, which becomes 1 per side after
     * halving. So min grows by 1 and max shrinks by 1.
     */
    public final void zoom(float factor, final int maxSizeOfKeyList) {
        // Works on the current visible range and re-applies it through applyRange, which moves the
        // origin and rescales the spacing.
        AxisScale plotBounds = computeRange();
        float span = plotBounds.max - plotBounds.min;
        float dSpan = span * factor - span;
        dSpan /= 2;
        plotBounds.min += dSpan;
        plotBounds.max -= dSpan;
        final int MAX_LABELS = 50;
        // The step count is clamped to 1..50; with span 8 and step 10 it is 1, so the step halves
        // to 5.
        float floatKeysNeeded = (plotBounds.max - plotBounds.min) / plotBounds.step;
        int keysNeeded = (int) Math.floor(floatKeysNeeded);
        int numberOfKeysInList = Math.min(Math.max(1, keysNeeded), MAX_LABELS);
        if(numberOfKeysInList < 2) {
            plotBounds.step /= 2;
        }
        if(numberOfKeysInList > maxSizeOfKeyList) {
            // Too many steps: double the step size
            plotBounds.step = plotBounds.step * 2;
        }
        applyRange(plotBounds);
    }

    /**
     * Inverse of computeRange: fits up to 50 steps into the bounds and moves the plot origin so
     * that the bounds edge shows plotBounds.min.
     */
    public final void applyRange(final AxisScale plotBounds) {
        switch(orientation) {
            case 0: {
                // x axis
                title = plotBounds.label;
                float numSteps = Math.max(1, (plotBounds.max - plotBounds.min) / plotBounds.step);
                float keysInSet = Math.min(numSteps, 50);
                // Example: min -5, max 45 and step 10 over 600 pixels from left 0 give 5 steps,
                // unitSpacing 120, 12 pixels per unit and origin.x 0 - 12 * -5 = 60, matching
                // computeRange.
                unitSpacing = Math.max(1, (plot.bounds.width()) / keysInSet);
                stepSize = plotBounds.step;
                float minValue = plotBounds.min;
                float pixelMinValue = plot.bounds.left - getPixelStep() * minValue;
                // Writes the shared plot origin that draw and computeRange read.
                plot.origin = new PointF(pixelMinValue, plot.origin.y);
                break;
            }
            default: {
                // y axis
                title = plotBounds.label;
                float numSteps = Math.max(1, (plotBounds.max - plotBounds.min) / plotBounds.step);
                float keysInSet = Math.min(numSteps, 50);
                unitSpacing = ((plot.bounds.height()) / keysInSet);
                stepSize = plotBounds.step;
                float minValue = plotBounds.min;
                // Screen y grows downward, so a min of -5 at 12 pixels per unit puts origin.y at
                // bottom - 60.
                float pixelMinValue = plot.bounds.bottom + getPixelStep() * minValue;
                plot.origin = new PointF(plot.origin.x, pixelMinValue);
                break;
            }
        }
    }
}
