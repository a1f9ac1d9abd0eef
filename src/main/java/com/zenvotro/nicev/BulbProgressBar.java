/*
 * Draws a progress indicator shaped like a thermometer: a round bulb with a tube running toward
 * the far end of the longer side, filled from the bulb end in proportion to completionLevel. The
 * attribute constructor reads colours, stroke width, level and tube thickness, then builds the two
 * paints. onDraw rebuilds the outline path on every pass from the current size and fields, fills
 * it with the background colour, clips a level rectangle to it for the fluid, strokes the border
 * and centres the view's text on top. Setters only store values, so a caller must invalidate the
 * view to see a change.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ThemeAttrs;

public class BulbProgressBar extends AppCompatTextView {

    public int backColor = Color.DKGRAY;
    public int fillColor = Color.parseColor("#E64A19");
    public int edgeColor = Color.WHITE;
    /**
     * Border width in pixels; the attribute constructor scales the default by display density,
     * while the context-only constructor keeps 2 unscaled.
     */
    public int strokeWidth = 2;
    /**
     * Tube width as a fraction of the inner height when horizontal, or the inner width when
     * vertical; 0.6 of a 38 px inner height gives a 22.8 px tube.
     */
    public float tubeThickness = 0.6f;
    /**
     * Fill fraction: 0 draws no fluid and 1 fills the whole shape; values are not clamped, but
     * anything past 1 is still clipped to the outline.
     */
    public float completionLevel = 0.0f;
    public Paint paint;
    public TextPaint textPaint;
    public BulbProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getContext().getResources().getDisplayMetrics().density;
        // The indexes read below are positions in ThemeAttrs.themeAttrs; recycling in finally
        // returns the array even if a read throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);

        try {
            fillColor = a.getColor(12, fillColor);
            backColor = a.getColor(3, backColor);
            edgeColor = a.getColor(7, edgeColor);
            // The default is converted to pixels before the lookup, and the float result is
            // truncated to an int.
            strokeWidth = (int) a.getDimension(26, strokeWidth * density);
            completionLevel = a.getFloat(5, completionLevel);
            tubeThickness = a.getFloat(34, tubeThickness);

        } finally {
            a.recycle();
        }

        initPaints();
    }

    public BulbProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // onDraw sets the typeface again before drawing text, so this only covers the initial
        // state.
        textPaint.setTypeface(getTypeface());
    }

    public int getBackColor() {
        return backColor;
    }

    public float getCompletionLevel() {
        return completionLevel;
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public float getTubeThickness() {
        return tubeThickness;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Views under 4 px in either direction draw nothing, not even text.
        if (getWidth() >= 4 && getHeight() >= 4) {
            Path bulbPath;

            if (getWidth() >= getHeight()) // Horizontal bulb
            {
                bulbPath = new Path();

                // Insetting by half the stroke keeps the border, which is stroked centred on the
                // path, inside the view.
                float stroke_2 = strokeWidth / 2.0f;
                float sizeX = getWidth() - stroke_2 * 2.0f;
                float sizeY = getHeight() - stroke_2 * 2.0f;
                float bulbDiameter = Math.min(sizeX, sizeY);

                RectF bulbRect = new RectF(stroke_2, stroke_2, bulbDiameter + stroke_2, bulbDiameter + stroke_2);
                RectF tubeRect;
                RectF tubeRectRound;

                float tubeWidth = tubeThickness * sizeY;
                float tubeTopY = stroke_2 + (sizeY - tubeWidth) / 2.0f;

                // b is the horizontal distance from the bulb centre to where the tube edges cut
                // the circle; for a 200x40 view with stroke 2, b = sqrt(361 − 129.96) = 15.2, so
                // bulbBorder = 1 + 19 + 15.2 = 35.2. This needs tubeWidth ≤ bulbDiameter,
                // otherwise sqrt and asin return NaN.
                double b = Math.sqrt((bulbDiameter * bulbDiameter) / 4.0f - (tubeWidth * tubeWidth) / 4.0f);
                float bulbBorder = stroke_2 + bulbDiameter / 2.0f + (float) b;

                // The straight tube stops half a tube width short of the right inner edge;
                // tubeRectRound, a tubeWidth square ending at that edge, here (176.2, 8.6, 199,
                // 31.4), supplies the rounded end.
                tubeRect = new RectF(bulbBorder, tubeTopY, stroke_2 + sizeX - tubeWidth / 2.0f, tubeTopY + tubeWidth);
                tubeRectRound = new RectF(tubeRect.right - tubeWidth / 2.0f, tubeTopY, stroke_2 + sizeX, tubeRect.bottom);

                // The angle the arc will start at (relative to the middle of the bulb).
                double angleToTube = Math.asin((0.5f * tubeWidth) / (0.5f * bulbDiameter));
                // In the example asin(11.4 / 19) gives 36.87°.
                angleToTube = angleToTube * 180.0f / Math.PI;

                // Angles run clockwise from the positive x axis, so the arc starts at the lower
                // tube join (35.2, 31.4), sweeps 286.26° round the far side of the bulb and ends
                // at the upper join (35.2, 8.6).
                bulbPath.arcTo(bulbRect, (float) angleToTube, 360 - 2 * (float) angleToTube);
                bulbPath.lineTo(tubeRect.right, tubeRect.top);
                // A half circle from the top (270°) clockwise through the right caps the tube; the
                // next line runs back along the tube bottom and close rejoins the arc start.
                bulbPath.arcTo(tubeRectRound, 270, 180);
                bulbPath.lineTo(tubeRect.left, tubeRect.bottom);
                bulbPath.close();
            } else // Vertical bulb
            {
                bulbPath = new Path();
                float stroke_2 = strokeWidth / 2.0f;
                float sizeX = getWidth() - stroke_2 * 2.0f;
                float sizeY = getHeight() - stroke_2 * 2.0f;

                float bulbDiameter = Math.min(sizeX, sizeY);

                RectF bulbRect = new RectF(stroke_2, getHeight() - bulbDiameter - stroke_2, bulbDiameter + stroke_2, getHeight() - stroke_2);

                float tubeWidth = tubeThickness * sizeX;
                float tubeLeftX = stroke_2 + (sizeX - tubeWidth) / 2.0f;
                float topLeftY = stroke_2 + tubeWidth / 2.0f;

                double b = Math.sqrt((bulbDiameter * bulbDiameter) / 4.0f - (tubeWidth * tubeWidth) / 4.0f);
                float bulbBorder = sizeY - bulbDiameter / 2.0f - (float) b;

                RectF tubeRect = new RectF(tubeLeftX, topLeftY, tubeLeftX + tubeWidth, bulbBorder + topLeftY);
                RectF tubeRectRound = new RectF(tubeLeftX, stroke_2, tubeRect.right, stroke_2 + tubeWidth);

                // The angle the arc will start at (relative to the positive x-axis)
                double angleToTube = Math.asin((0.5f * tubeWidth) / (0.5f * bulbDiameter));
                // Converted to an angle from the x axis: 90 − 36.87 = 53.13° in a 40x200 view with
                // stroke 2.
                angleToTube = 90 - (float) (angleToTube * 180.0f / Math.PI);

                // Starting at −53.13°, the upper right join (31.4, 164.8), and sweeping 286.26°
                // clockwise round the bottom ends at the upper left join (8.6, 164.8).
                bulbPath.arcTo(bulbRect, (float) -angleToTube, 180.0f + 2 * (float) angleToTube);
                bulbPath.lineTo(tubeRect.left, tubeRect.top);
                // A half circle from the left (180°) over the top to the right rounds the tube
                // top; close draws the right tube edge back down to the arc start.
                bulbPath.arcTo(tubeRectRound, 180, 180);
                bulbPath.close();

            }

            // let's first draw the background
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(bulbPath, paint);

            // Then, the fluid
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);

            Path fluidPath = new Path();

            if (getWidth() >= getHeight()) // Horizontal bulb
            {
                // Horizontal fluid grows from the left edge: completionLevel 0.5 on a 200 px wide
                // view gives a rect ending at x = 100.
                fluidPath.addRect(0, 0, getWidth() * completionLevel, getHeight(), Path.Direction.CCW);
            } else {
                // Vertical fluid grows upward from the bottom edge by completionLevel of the
                // height.
                fluidPath.addRect(0, getHeight() - getHeight() * completionLevel, getWidth(), getHeight(), Path.Direction.CCW);
            }

            fluidPath.close();

            // Then, we intersect this with my bulbPath.
            if (fluidPath.op(new Path(bulbPath), Path.Op.INTERSECT)) {
                canvas.drawPath(fluidPath, paint);
            }

            // Next, let's draw the border
            if (strokeWidth > 0) {
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(edgeColor);
                canvas.drawPath(bulbPath, paint);
            }

            // Last, let's draw the text
            String text = getText().toString();
            // Empty text ends the draw after the border.
            if (text == null || text.length() == 0)
                return;

            textPaint.setTypeface(getTypeface());
            textPaint.setTextSize(getTextSize());
            textPaint.setColor(getCurrentTextColor());

            int width = getWidth();
            // Text wraps at the full view width and each line is centred horizontally.
            Layout myLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1)
                    .setIncludePad(false)
                    .build();

            int textHeight = myLayout.getHeight();

            // Vertical centring: a 40 px view with 20 px of text gives ytop 10; text taller than
            // the view gives a negative offset.
            int ytop = (getHeight() - textHeight) / 2;

            // save and restore keep the translation from affecting later drawing on this canvas.
            canvas.save();
            canvas.translate(0, ytop);
            myLayout.draw(canvas);
            canvas.restore();

        }
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setCompletionLevel(float completionLevel) {
        this.completionLevel = completionLevel;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTubeThickness(float tubeThickness) {
        this.tubeThickness = tubeThickness;
    }
}
