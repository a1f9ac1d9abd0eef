/*
 * Draws a clickable round button whose bottom-right quarter is squared off like a chat bubble,
 * with an optional tinted icon in the upper half and the view's text in the lower half. Every draw
 * takes its geometry from getSquareBounds, the largest centred square that fits once an
 * outlineWidth margin is taken off each side, and getTextBounds derives the text area from that
 * square. onTouchEvent keeps the pressed flag, which swaps the fill colour with the outline, icon
 * and text colour, and repaints on change before leaving click handling to the superclass.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Checks2;
import unnamed.ThemeAttrs;

public class ChatButton extends AppCompatTextView {


    public Bitmap icon = null;
    public int focusColor = Color.WHITE;
    public int unfocusColor = Color.parseColor("#2196F3");
    public float outlineWidth = 8.0f;
    public int textPad = 2;

    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * Set only by onTouchEvent; true fills with focusColor and draws outline, icon and text in
     * unfocusColor.
     */
    public boolean pressed = false;

    public ChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs);

        try {
            // The icon is loaded only when the attribute is present and resolves to a non-zero
            // resource id.
            if (a.hasValue(14)) {
                int index = a.getResourceId(14, 0);
                if (index != 0)
                    this.icon = Checks2.loadBitmap(getContext(), index);
            }
            focusColor = a.getColor(13, focusColor);
            unfocusColor = a.getColor(37, unfocusColor);
            // getDimension returns pixels; the default of 8 is used as pixels without density
            // scaling.
            outlineWidth = a.getDimension(26, outlineWidth);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Being clickable lets super.onTouchEvent turn touches into clicks.
        setClickable(true);
    }

    public ChatButton(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        setClickable(true);
    }

    public final RectF getSquareBounds() {
        int width = this.getWidth();
        int height = this.getHeight();
        // Example: a 100x80 view with outlineWidth 8 gives minDim 80 − 16 = 64 and the square (18,
        // 8, 82, 72); a view narrower than 2 × outlineWidth gives a negative size.
        float minDim = Math.min(width, height) - 2 * outlineWidth;
        float x = (width - minDim) / 2;
        float y = (height - minDim) / 2;
        return new RectF(x, y, x + minDim, y + minDim);
    }

    public final RectF getTextBounds() {
        RectF textRect = getSquareBounds();
        int square = textPad;
        // The text area is the lower half, starting textPad below the middle: with the square
        // above it spans y 8 + 32 + 2 = 42 to 72.
        return new RectF(textRect.left, textRect.top + textRect.height() / 2 + square, textRect.right, textRect.bottom);
    }

    public int getFocusColor() {
        return focusColor;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public int getTextPad() {
        return textPad;
    }

    public int getUnfocusColor() {
        return unfocusColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getWidth() < 4 || getHeight() < 4)
            return;
        RectF square = getSquareBounds();
        PointF topRightCorner = new PointF(square.right, square.bottom);
        PointF bottomCentre = new PointF(square.left + square.width() / 2, square.bottom);
        PointF rightCentre = new PointF(square.right, square.top + square.height() / 2);

        Path path = new Path();
        // The outline starts at the bottom centre, runs to the bottom-right corner, then up to the
        // right centre.
        path.moveTo(bottomCentre.x, bottomCentre.y);
        path.lineTo(topRightCorner.x, topRightCorner.y);
        path.lineTo(rightCentre.x, rightCentre.y);
        // Sweeping −270° goes counter-clockwise from the right centre through the top and left
        // round to the bottom centre, giving three quarters of a circle plus a square bottom-right
        // quarter.
        path.arcTo(new RectF(square), 0, -270);
        path.close();
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        paint.setColor(pressed ? focusColor : unfocusColor);
        canvas.drawPath(path, paint);

        RectF iconRect = new RectF(square.left, square.top, square.right, square.top + square.height() / 2);
        RectF rtextRect = getTextBounds();
        int outlineColor = (pressed ? unfocusColor : focusColor);
        int textColor = (pressed ? unfocusColor : focusColor);
        if (icon != null) {
            // The icon is tinted with the outline colour on every draw.
            Bitmap iconBmp = Checks2.tint(icon, outlineColor);
            // Get an icon rectangle.
            iconRect = getSquareBounds();
            iconRect = new RectF(iconRect.left, iconRect.top, iconRect.right, iconRect.top + iconRect.height() / 2);
            // The icon square is two thirds of the upper half's height, centred horizontally and
            // resting on the middle line: an upper half of 32 px gives 21.33 px, with its top at 8
            // + 10.67 = 18.67.
            float iconDim = iconRect.height() * 2.0f / 3.0f;
            iconRect = new RectF(iconRect.left + (iconRect.width() - iconDim) / 2, iconRect.top + (iconRect.height() - iconDim), iconRect.left + (iconRect.width() - iconDim) / 2 + iconDim,
                    iconRect.top + (iconRect.height() - iconDim) + iconDim);
            canvas.drawBitmap(iconBmp, null, iconRect, paint);
        }

        String str = getText().toString();
        if (str != null && str.length() != 0) {
            RectF textRect = rtextRect;
            Typeface typeface = getTypeface();
            TextPaint tPaint = textPaint;
            tPaint.setTypeface(typeface);
            tPaint.setTextSize(getTextSize());
            tPaint.setColor(textColor);
            Layout myLayout;
            // The layout wraps at the truncated text-area width and starts at its top edge, with
            // no vertical centring.
            myLayout = StaticLayout.Builder.obtain(str, 0, str.length(), tPaint, (int) textRect.width()).setLineSpacing(0, 1).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
            int xstart = (int) textRect.left;
            int ystart = (int) textRect.top;
            canvas.save();
            canvas.translate(xstart, ystart);
            myLayout.draw(canvas);
            canvas.restore();
        }

        // The outline is stroked last on the same path, so it covers the edges of the fill.
        style = Paint.Style.STROKE;
        paint.setStyle(style);
        paint.setColor(outlineColor);
        paint.setStrokeWidth(outlineWidth);
        canvas.drawPath(path, paint);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes every event without changing pressed or calling the
        // superclass.
        if (!isEnabled())
            return true;
        int action = event.getActionMasked();
        // The previous state is kept so the view repaints only on a change; moves and other
        // actions leave pressed as it is.
        boolean p = pressed;
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (action == MotionEvent.ACTION_UP) {
            pressed = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
        }
        if (p != pressed) {
            invalidate();
        }

        // The superclass handles click dispatch, and its result is returned unchanged.
        return super.onTouchEvent(event);
    }

    public void setFocusColor(int color) {
        this.focusColor = color;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;

    }

    public void setTextPad(int textPad) {
        this.textPad = textPad;
    }

    public void setUnfocusColor(int color) {
        this.unfocusColor = color;
    }
}
