/*
 * Draws a rounded-rectangle background behind a LinearLayoutCompat's children. The constructor
 * reads colors, corner radius and outline width from XML into public fields, and onDraw turns
 * those fields into one rounded path that is filled and then stroked with a single shared Paint
 * before the base class draws. Setters only change the fields, so new values appear on the next
 * redraw.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.ThemeAttrs;

/**
 * LinearLayout extension that support rounded corners.
 */
public class RoundLinearLayout extends LinearLayoutCompat {

    /**
     * Corners radius.
     */
    public float edgeRadius = 10;

    /**
     * Outline stroke width.
     */
    public float outlineWidth = 0;

    /**
     * Background fill color.
     */
    public int fillColor = Color.TRANSPARENT;

    /**
     * Outline color.
     */
    public int edgeColor = Color.DKGRAY;

    /**
     * Shared by the fill and stroke passes in onDraw; each pass sets its own style and color
     * before drawing.
     */
    public final Paint paint;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indexes 7, 12, 8 and 26 below pick entries of ThemeAttrs.themeAttrs, and an absent
        // attribute keeps the field's default. The dimension defaults stay raw here, so with no
        // XML radius the corners are 10 px at any density.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                ThemeAttrs.themeAttrs,
                0, 0);

        try {
            edgeColor = a.getColor(7, edgeColor);
            fillColor = a.getColor(12, fillColor);
            edgeRadius = a.getDimension(8, edgeRadius);
            outlineWidth = a.getDimension(26, outlineWidth);

        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // A ViewGroup skips onDraw by default; without this the rounded background would never be
        // painted.
        setWillNotDraw(false);
    }

    public RoundLinearLayout(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setRadiusRelativeSize(float edgeRadius) {
        this.edgeRadius = edgeRadius;
    }

    public float getEdgeRadius() {
        return edgeRadius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        Path path = new Path();

        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // view: width 4 on a 100 px wide view gives a rect from 2 to 98, and the stroke covers 0
        // to 100.
        float halfWidth = (outlineWidth / 2);
        RectF rect = new RectF(halfWidth, halfWidth,
                getWidth() - halfWidth, getHeight() - halfWidth);
        path.addRoundRect(
                rect,
                edgeRadius, edgeRadius,
                Path.Direction.CCW);
        path.close();

        if (fillColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }

        // The outline is drawn after the fill so it sits on top; a zero width or a transparent
        // color skips it.
        if (outlineWidth > 0 && edgeColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(edgeColor);
            paint.setStrokeWidth(outlineWidth);
            canvas.drawPath(path, paint);
        }

        super.onDraw(canvas);

    }
}
