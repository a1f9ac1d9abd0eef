/*
 * Gives a RelativeLayout a rounded background with an optional outline. XML attributes fill the
 * public fields once in the constructor, and onDraw builds a rounded path from them on every draw,
 * filling it and then stroking it with one Paint before the base class draws. The field setters do
 * not trigger a redraw themselves.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import unnamed.ThemeAttrs;

/**
 * RelativeLayout extension that support rounded corners.
 */
public class RoundRelativeLayout extends RelativeLayout {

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
     * Reused for both passes; style, color and stroke width are reset before each draw.
     */
    public final Paint paint;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                ThemeAttrs.themeAttrs,
                0, 0);

        // Here the defaults are scaled to pixels: with density 2 and no XML value, the radius
        // becomes 20 px. An XML dimension already arrives in pixels and is used as given.
        float density = getContext().getResources().getDisplayMetrics().density;

        try {
            edgeColor = a.getColor(7, edgeColor);
            fillColor = a.getColor(12, fillColor);
            edgeRadius = a.getDimension(8, edgeRadius * density);
            outlineWidth = a.getDimension(26, outlineWidth * density);

        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // Needed because a ViewGroup skips onDraw unless told it draws something.
        setWillNotDraw(false);
    }

    public RoundRelativeLayout(Context context) {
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

        // The half-stroke inset keeps the outline within the view; for example, width 6 on a 60 px
        // tall view gives a path from 3 to 57.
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

        if (outlineWidth > 0 && edgeColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(edgeColor);
            paint.setStrokeWidth(outlineWidth);
            canvas.drawPath(path, paint);
        }

        // Children are drawn afterwards in dispatchDraw, so the filled shape ends up behind them.
        super.onDraw(canvas);
    }
}
