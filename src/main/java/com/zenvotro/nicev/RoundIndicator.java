/*
 * Draws a circular progress dial: a filled disc, a full ring in emptyColor, the completed share of
 * that ring in indicatorColor starting at twelve o'clock, and the view's text centred on top. The
 * two-argument constructor reads attributes before initPaints builds the paints, and onDraw resets
 * colour and style on the shared paint for each shape.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ThemeAttrs;

public class RoundIndicator extends androidx.appcompat.widget.AppCompatTextView {

    public Paint paint;
    public TextPaint textPaint;
    public int fillColor = Color.YELLOW;
    public int indicatorColor = Color.GREEN;
    public int emptyColor = Color.DKGRAY;
    /**
     * Ring width as a fraction of the radius.
     */
    public float indicatorThickness = 0.2f;
    /**
     * Fraction of a full turn; the default 0.4 sweeps 144 degrees.
     */
    public float completionLevel = 0.4f;

    public RoundIndicator(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public RoundIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each getter falls back to the field's current value, so the initialisers above are the
        // defaults.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);
        try {
            fillColor = a.getColor(12, fillColor);
            indicatorColor = a.getColor(17, indicatorColor);
            emptyColor = a.getColor(9, emptyColor);
            indicatorThickness = a.getFloat(18, indicatorThickness);
            completionLevel = a.getFloat(5, completionLevel);
        } finally {
            a.recycle();
        }

        initPaints();
    }

    /**
     * Runs last in each constructor, so the paint starts with the fillColor already read from
     * attributes; BUTT caps end each arc flat at its exact angle, so the completed arc does not
     * overshoot its share.
     */
    public final void initPaints() {

        paint = new Paint();
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.BUTT);

        textPaint = new TextPaint();
        textPaint.setTypeface(getTypeface());
    }

    public float getCompletionLevel() {
        return completionLevel;
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getIndicatorThickness() {
        return indicatorThickness;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();

        float cx = w / 2;
        float cy = h / 2;
        // Example: a 100x80 measured size gives centre (50, 40), r 40, lineW 8 and an arcBounds
        // radius of 36, so the 8-wide stroke covers radii 32 to 40, inside the disc.
        float r = Math.min(w, h) / 2;
        float lineW = r * indicatorThickness;
        float offset = lineW / 2;

        RectF bounds = new RectF(cx - r, cy - r, cx + r, cy + r);
        RectF arcBounds = new RectF(cx - (r - offset), cy - (r - offset), cx + (r - offset), cy + (r - offset));

        // Draw circle
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r, paint);

        // full ring in the empty color, then the completed part from the top
        paint.setColor(emptyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineW);
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        paint.setColor(indicatorColor);
        // The sweep runs clockwise from -90; drawArc draws the whole ring for sweeps of 360 or
        // more, which is any level of 1 or above.
        canvas.drawArc(arcBounds, -90, 360 * completionLevel, false, paint);

        String text = getText().toString();
        if (text == null || text.length() == 0) {
            return;
        }

        textPaint.setTypeface(getTypeface());
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // Uses the measured width and always centres the text horizontally.
        int textWidth = getMeasuredWidth();

        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                .setAlignment(alignment)
                .setLineSpacing(0, 1) // the first represents extra spacing the second multiplier
                .setIncludePad(false)
                .build();

        // center the text vertically
        int textHeight = textLayout.getHeight();
        int centeredY = (getMeasuredHeight() - textHeight) / 2;

        canvas.save();
        canvas.translate(0, centeredY);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Setters only store the value; none calls invalidate, so the caller has to trigger the
     * redraw.
     */
    public void setCompletionLevel(float completionLevel) {
        this.completionLevel = completionLevel;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setIndicatorThickness(float indicatorThickness) {
        this.indicatorThickness = indicatorThickness;
    }
}
