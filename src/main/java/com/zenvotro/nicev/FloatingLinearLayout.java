/*
 * A LinearLayoutCompat that paints its own rounded-rect background: a fill and then an outline
 * whose colour depends on the focused flag. Both constructors create the antialiased paint and a
 * TouchGestureHandler, and onTouchEvent sends every event to that handler. The attribute
 * constructor first takes colours, radius and outline width from styled attributes.
 */
package com.zenvotro.nicev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.ClassroomHelper;
import unnamed.ThemeAttrs;
import unnamed.TouchGestureHandler;
import unnamed.DispatchHolder;

public class FloatingLinearLayout extends LinearLayoutCompat {
    public static final int DEFAULT_FLAGS = 0x00000000;
    public final Paint paint;
    public final TouchGestureHandler touchHandler;
    public final byte defaultRadius = 10;
    public float lastTouchX, lastTouchY;
    /**
     * Field initializers run before either constructor body, so these scaled values are the
     * defaults that the attribute lookups fall back to.
     */
    public float edgeRadius = defaultRadius * ClassroomHelper.nextFloat();
    public float outlineWidth = ClassroomHelper.nextFloat() * 4;
    public final float maxRadius = ClassroomHelper.nextFloat() * 16;
    public int fillColor = 0xFFFFFFFF, focusColor = 0xFF00FF00, unfocusColor = 0xFF444444;
    public boolean enableResize = true, focused = false, enableHover = false, enableAnimation, enableShadow, enableDrawing = false, enableClip;

    public FloatingLinearLayout(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        touchHandler = new TouchGestureHandler(this, new DispatchHolder(this, (byte) 17));
        // Without this a ViewGroup skips onDraw, and the background would not be drawn.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        Path path = new Path();
        float hw = outlineWidth / 2;
        // Insetting by half the outline keeps the stroke inside the view. Example: outline 4 on
        // 100x50 gives (2,2,98,48), and the stroke covers 0..100.
        RectF R = new RectF(hw, hw, getWidth() - hw, getHeight() - hw);
        path.addRoundRect(R, edgeRadius, edgeRadius, Path.Direction.CCW);
        path.close();

        // Draw Fill
        if(fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }

        // Draw StrokePath
        int color = focused ? focusColor : unfocusColor;
        if(outlineWidth > 0 && color != 0){
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(outlineWidth);
            canvas.drawPath(path, paint);
        }

        // Runs after the background, so anything the parent class paints in onDraw lands on top.
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The parent is asked not to intercept, and true is always returned, so this view receives
        // the whole gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchHandler.onTouch(event);
        return true;
    }

    public float getEdgeRadius() {
        return edgeRadius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFocusColor() {
        return focusColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public int getUnfocusColor() {
        return unfocusColor;
    }

    public void setEnableResize(boolean enableResize) {
        this.enableResize = enableResize;
    }

    /**
     * Setters only store values and do not invalidate, so changes appear at the next draw.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    /**
     * Assigns the value directly as edgeRadius, in pixels, without scaling.
     */
    public void setRadiusRelativeSize(float defaultRadius) {
        this.edgeRadius = defaultRadius;
    }

    public void setUnfocusColor(int unfocusColor) {
        this.unfocusColor = unfocusColor;
    }

    public FloatingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attrs
        TypedArray T = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0 ,0);
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            focusColor = T.getColor(13, focusColor);
            unfocusColor = T.getColor(37, unfocusColor);
            fillColor = T.getColor(12, fillColor);
            edgeRadius = T.getDimension(8, edgeRadius);
            outlineWidth = T.getDimension(26, outlineWidth);
        }
        finally {
            T.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        touchHandler = new TouchGestureHandler(this, new DispatchHolder(this, (byte) 17));
        setWillNotDraw(false);
    }
}
