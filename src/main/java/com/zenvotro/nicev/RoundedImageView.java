/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius comes from an XML
 * dimension or defaults to 10 px.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ThemeAttrs;

public class RoundedImageView extends AppCompatImageView {

    public float radius = 10;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                unnamed.ThemeAttrs.themeAttrs,
                0, 0);

        try {
            radius = a.getDimension(8, radius);

        } finally {
            a.recycle();
        }
    }

    public RoundedImageView(Context context) {
        // Keeps the 10 px default radius.
        super(context);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0,
                this.getMeasuredWidth(),
                this.getMeasuredHeight());
        path.addRoundRect(
                rect,
                radius, radius,
                Path.Direction.CCW);
        // Clipping before super.onDraw means the image is painted only inside the rounded path;
        // the rect starts at 0,0 and uses the measured size, so it spans the whole view.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
