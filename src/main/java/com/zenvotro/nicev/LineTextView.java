/*
 * A TextView that paints its text centred with a horizontal rule on each side, or one full-width
 * rule when there is no text. onDraw does not call super, so this drawing replaces the TextView's
 * own.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ThemeAttrs;

public class LineTextView extends AppCompatTextView {
    public int lineWidth = 4;
    public final TextPaint linePaint;

    @Override
    public final void onDraw(Canvas canvas) {
        int lineColor = getCurrentTextColor();

        linePaint.setColor(lineColor);
        linePaint.setTextSize(getTextSize());
        linePaint.setTypeface(getTypeface());
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // With text, the rules stop 12 px short of its bounds. Example: width 200 and text width
        // 60 give text from 70 to 130, with rules from 0 to 58 and from 142 to 200.
        if (getText() != null && !String.valueOf(getText()).isEmpty()) {
            String text = getText() + "";
            Rect R = new Rect();
            linePaint.getTextBounds(text, 0, text.length(), R);

            float textCenterLeft = ((float)viewWidth - R.width()) / 2;
            float textCenterTop = ((float) viewHeight - R.height()) / 2;
            RectF textRect = new RectF(textCenterLeft , textCenterTop, textCenterLeft + R.width(), textCenterTop + R.height());

            // The rules sit half a line width below the vertical centre.
            RectF leftRect = new RectF(0, viewHeight / 2f + (lineWidth / 2f),textRect.left - 12 , viewHeight / 2f + (lineWidth / 2f));
            RectF rightRect = new RectF(textRect.right + 12 , viewHeight / 2f + (lineWidth / 2f), viewWidth ,viewHeight / 2f + (lineWidth / 2f));

            canvas.drawLine(leftRect.left, leftRect.top, leftRect.right, leftRect.top, linePaint);
            canvas.drawLine(rightRect.left, rightRect.top, rightRect.right, rightRect.top, linePaint);

            linePaint.setStyle(Paint.Style.FILL);
            // drawText uses y as the baseline, so the text is drawn with the bottom of its centred
            // bounds as the baseline.
            canvas.drawText(text, textRect.left, textRect.bottom, linePaint);
        } else {
            canvas.drawLine(0, 0 + viewHeight / 2f,0 + viewWidth, 0 + viewHeight / 2f, linePaint);
        }
    }
    /**
     * Does not invalidate, so the new width shows at the next draw.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public LineTextView(Context context) {
        super(context);
        linePaint = new TextPaint();
        linePaint.setAntiAlias(true);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attribute constructor defaults the width to one density-scaled pixel, while the
        // plain constructor keeps 4.
        lineWidth = (int) (getResources().getDisplayMetrics().density * 1);
        TypedArray T = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0 ,0);
        try {
            lineWidth = T.getInteger(21, lineWidth);
        }
        finally {
            T.recycle();
        }
        linePaint = new TextPaint();
        linePaint.setAntiAlias(true);
    }


}
