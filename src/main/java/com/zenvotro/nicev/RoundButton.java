/*
 * Draws a clickable text button: a rounded rectangle filled with fillColor, an optional border in
 * a grey chosen from the fill's brightness, an optional square icon placed left, centred or right,
 * and the view's text laid out and centred vertically. onTouchEvent keeps the pressed flag in step
 * with down, up and cancel events and redraws when it changes, and onDraw then uses the key-down
 * colour as the fill. Attributes, including loading and tinting the icon, are read only by the
 * two-argument constructor.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Checks2;
import unnamed.ColorUtil;
import unnamed.ThemeAttrs;

public class RoundButton extends androidx.appcompat.widget.AppCompatTextView {

    public Bitmap icon = null;
    public float iconRelativeSize = 0.6f; // relative to the shorter side of the button
    public int iconGravity; // Gravity.CENTER, Gravity.RIGHT, otherwise left
    public int iconTintColor = Color.TRANSPARENT; // tints the icon loaded from attributes when non-transparent
    public int fillColor = Color.GREEN;
    public float radiusRelativeSize = 1f; // relative to half of the shorter side

    /**
     * Stroke width in pixels; it is also the total inset of the back rectangle, half per side, and
     * 0 turns the border off.
     */
    public int edgeWidth = 2;
    /**
     * Written by onTouchEvent and read by onDraw to choose the key-down fill.
     */
    public boolean pressed = false;
    /**
     * When false, the border is drawn in fillColor and blends into the fill.
     */
    public boolean modifyEdgeColor = true;

    /**
     * Final, so both constructors must assign them.
     */
    public final Paint paint, textPaint;

    /**
     * Reads no attributes, so every field keeps its initialiser and iconGravity is 0, which gives
     * the left placement.
     */
    public RoundButton(@NonNull Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        setClickable(true);
    }

    public RoundButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);
        try {
            // The tint is read before the icon so it can be applied right after loading; a
            // transparent tint leaves the bitmap as loaded.
            iconTintColor = a.getColor(16, iconTintColor);
            if (a.hasValue(14)) {
                int resourceId = a.getResourceId(14, 0);
                if (resourceId != 0) {
                    this.icon = Checks2.loadBitmap(getContext(), resourceId);

                    if (iconTintColor != Color.TRANSPARENT) {
                        icon = Checks2.tint(icon, iconTintColor);
                    }
                }
            }

            iconGravity = a.getInteger(25, iconGravity);
            iconRelativeSize = a.getFloat(15, iconRelativeSize);
            fillColor = a.getColor(12, fillColor);
            radiusRelativeSize = a.getFloat(31, radiusRelativeSize);
            // The cast truncates the dimension to whole pixels, so 2.75 becomes 2.
            edgeWidth = (int)a.getDimension(26, edgeWidth);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        setClickable(true);
    }

    /**
     * Insets half the edge width per side so a stroke centred on this rectangle stays inside the
     * view. Example: edgeWidth 2 on a 100x40 view gives (1, 1, 99, 39).
     */
    private RectF getBackBound() {
        float back = edgeWidth;
        int w = getWidth();
        int h = getHeight();
        return new RectF(back / 2, back / 2, w - back / 2, h - back / 2);
    }

    private int getEdgeColor() {
        if (!modifyEdgeColor) {
            return fillColor;
        }

        // dark edge on bright fill, light edge on dark fill
        int rawColor = this.fillColor;
        int red = Color.red(rawColor);
        int green = Color.green(rawColor);
        int blue = Color.blue(rawColor);
        // Weights are the Rec. 601 luma coefficients. Example: pure green scores 0.587, which is
        // not above 0.6, so the edge is LTGRAY; white scores 1.0, so the edge is DKGRAY.
        return (0.299 * red + 0.587 * green + 0.114 * blue) / 0xff > 0.6 ? Color.DKGRAY : Color.LTGRAY;
    }

    private int getKeyDownColor() {
        return ColorUtil.adjustColor(0.6f, fillColor);
    }

    public int getFillColor() {
        return fillColor;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getIconGravity() {
        return iconGravity;
    }

    public float getIconRelativeSize() {
        return iconRelativeSize;
    }

    public int getIconTintColor() {
        return iconTintColor;
    }

    public float getRadiusRelativeSize() {
        return radiusRelativeSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // If either side is under 4 pixels, nothing is drawn, text included.
        if (getWidth() < 4 || getHeight() < 4) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        RectF rect = getBackBound();

        float size = Math.min(rect.width(), rect.height());
        // The radius is a fraction of half the shorter side, so 1 gives fully round ends. Example:
        // 98x38 back bounds give rx 19, and 0 gives square corners.
        float rx = radiusRelativeSize * size / 2;
        float ry = rx;

        int fillColor = this.fillColor;

        boolean triggered = pressed;
        if (triggered) {
            fillColor = getKeyDownColor();
        }

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, rx, ry, paint);

        // The edge is stroked at edgeWidth on the inset rectangle, so it fills the border.
        if (edgeWidth> 0) {
            paint.setColor(getEdgeColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(edgeWidth);
            canvas.drawRoundRect(rect, rx, ry, paint);
        }

        if (icon != null) {
            int w = getWidth();
            int h = getHeight();
            RectF src = getBackBound();
            // The icon side is iconRelativeSize times the back bounds' shorter side, and its
            // default left offset equals its top margin. Example: 100x40, edgeWidth 2, size 0.6
            // give side 22.8 with left and top 8.6; CENTER moves left to 38.6 and RIGHT moves it
            // to 67.6.
            float iconSize = Math.min(src.width(), src.height());
            float iconW = iconSize * iconRelativeSize;
            float iconH = iconW;
            float left = (h - iconH) / 2;
            float top = (h - iconH) / 2;
            // Compared by equality, so combined gravity values fall back to the left placement.
            if (iconGravity == Gravity.CENTER) {
                left = (w - iconW) / 2;
            } else if (iconGravity == Gravity.RIGHT) {
                left = src.width() - iconW - left + src.left;
            }
            canvas.drawBitmap(icon, null, new RectF(left, top, left + iconW, top + iconH), paint);
        }

        String text = getText().toString();
        if (text == null || text.length() == 0) {
            return;
        }

        Typeface typeface = getTypeface();

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // The layout spans the full view width, not the back bounds.
        int textWidth = getWidth();

        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        // Only a gravity exactly equal to LEFT or RIGHT changes the alignment; a value with
        // vertical bits set stays centred.
        if (getGravity() == Gravity.LEFT) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        else if (getGravity() == Gravity.RIGHT) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), (TextPaint) textPaint, textWidth)
                .setLineSpacing(0, 1) // the first represents extra spacing the second multiplier
                .setAlignment(alignment)
                .setIncludePad(false)
                .build();

        // center the text vertically
        int textHeight = textLayout.getHeight();
        // Example: a height of 40 and a 19-pixel layout give an offset of 10 after integer
        // division.
        int centeredY = (getHeight() - textHeight) / 2;

        canvas.save();
        canvas.translate(0, centeredY);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes every event without touching pressed or calling super, so no
        // click is reported.
        if (!isEnabled()) {
            return true;
        }

        int action = event.getActionMasked();
        // Other actions, such as move, keep the current state.
        boolean triggered = pressed;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                triggered = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                triggered = false;
                break;
        }

        // Redraws only when the state actually changes.
        if (this.pressed != triggered) {
            this.pressed = triggered;
            invalidate();
        }

        // super still does the TextView click handling, which relies on setClickable(true) from
        // the constructors.
        return super.onTouchEvent(event);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        // Null stays null; otherwise Checks2.toBitmap converts the drawable, and iconTintColor is
        // not applied here.
        setIcon(icon == null ? null : Checks2.toBitmap(icon));
    }

    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
    }

    public void setIconRelativeSize(float iconRelativeSize) {
        this.iconRelativeSize = iconRelativeSize;
    }

    /**
     * Only stores the colour; the tint is applied in the attribute constructor, not to icons set
     * later.
     */
    public void setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
    }

    public void setModifyEdgeColor(boolean modifyEdgeColor) {
        this.modifyEdgeColor = modifyEdgeColor;
    }

    public void setRadiusRelativeSize(float radiusRelativeSize) {
        this.radiusRelativeSize = radiusRelativeSize;
    }
}
