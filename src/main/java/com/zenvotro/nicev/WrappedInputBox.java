/*
 * Draws an outlined field around its first child and lays that child out inside it, with a label
 * cut into the top edge and an optional feedback line below. The view height is split into equal
 * units, 8 with feedback and 6 without. updateRects turns the current size into outline, label,
 * feedback and input-box rectangles, layoutInputBox copies the input-box rectangle into the
 * child's layout params, and onDraw paints the outline and texts from those rectangles. The
 * drawing color follows the error and focus flags, whose setters trigger a redraw.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.InputFocusListener;
import unnamed.ThemeAttrs;

/**
 * A layout that draws an outline around its first child, the input box.
 * It also supports adding label and feedback text.
 */
public class WrappedInputBox extends RelativeLayout {

    public String feedbackText = "";

    public int unfocusColor = Color.DKGRAY;

    public int focusColor = Color.parseColor("#303F9F");

    public int errorColor = Color.RED;

    /**
     * isFocused returns this flag and setFocused sets it; the flag, not the platform focus state,
     * decides the outline color.
     */
    public boolean focused = false;

    public boolean inputError = false;

    // corner radius in proportion to half the view height.
    public float relativeRadius = 0.25f;

    public boolean addOutline = true;

    public boolean addFeedback = true;

    /**
     * Read in dp and converted to pixels once by initialize; setOutlineWidth later takes pixels
     * directly.
     */
    public float outlineWidth = 1;

    // label text
    public String text = "";

    /**
     * Starts in sp and becomes pixels in initialize; getTextSize returns the pixel value.
     */
    public float textSize = 14;

    // runtime
    public RectF outlineBounds;

    public RectF labelBounds;

    public RectF feedbackBounds;

    public RectF inputBoxBounds;

    public Paint paint;

    public TextPaint textPaint;

    /**
     * Set after the first draw has placed the input box, so onDraw does that only once; later size
     * changes go through onSizeChanged.
     */
    public boolean layoutDone = false;

    /**
     * Holds the label width plus 16 px, and its height. The width sets how wide the gap in the
     * outline's top edge is.
     */
    public Size textBounds = new Size(0, 0);


    public WrappedInputBox(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                ThemeAttrs.themeAttrs,
                0, 0);

        try {
            if (a.hasValue(11)) {
                feedbackText = a.getString(11);
            }
            unfocusColor = a.getColor(37, unfocusColor);
            focusColor = a.getColor(13, focusColor);
            errorColor = a.getColor(10, errorColor);
            relativeRadius = a.getFloat(32, relativeRadius);
            addOutline = a.getBoolean(1, addOutline);
            addFeedback = a.getBoolean(0, addFeedback);
            // getDimension returns pixels, so the value is turned back into dp here and
            // initialize converts it to pixels once.
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Example: at density 3, a 2dp XML value gives 6 from getDimension, is stored as 2,
            // and initialize turns it back into 6 px. With no attribute, the default 1 becomes 3
            // and then 1.
            outlineWidth = a.getDimension(26, outlineWidth * density) / density;

        } finally {
            a.recycle();
        }

        // read the label text (android standard attribute)
        int[] colAttrs = new int[] { android.R.attr.text };
        // The label comes from the standard android:text attribute, read in its own TypedArray; a
        // missing value leaves text as the empty string.
        TypedArray b = getContext().obtainStyledAttributes(attrs, colAttrs);

        try {
            CharSequence value = b.getText(0);
            if (value != null) {
                text = value.toString();
            }
        } finally {
            b.recycle();
        }

        initialize();
    }

    public WrappedInputBox(Context context) {
        super(context);
        initialize();
    }

    /**
     * View Initializing code...
     */
    public final void initialize() {
        textSize *= Resources.getSystem().getDisplayMetrics().scaledDensity;
        outlineWidth *= Resources.getSystem().getDisplayMetrics().density;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(outlineWidth);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        measureText();

        View box = getInputBox();
        // The view has no size yet at construction, so these rects are placeholders; onSizeChanged
        // recomputes them with the real width and height.
        updateRects();

        if (box != null) {
            // A child already present at construction gets the listener here; children added later
            // get it in onViewAdded.
            box.setOnFocusChangeListener(new InputFocusListener(this, (byte) 1));
        }
        // Without this, RelativeLayout would skip onDraw, and no outline or text would appear.
        setWillNotDraw(false);
    }

    /**
     * ***** Rect calculation & related functions.
     */
    public final void updateRects() {
        // parent view
        int width = getWidth();
        int height = getHeight();
        // Example with feedback: a height of 80 gives a unit of 10, so the outline spans y 10 to
        // 59, the label band spans 0 to 20 (centered on the outline's top edge), and the feedback
        // spans 60 to 80.
        float unitSize = getUnitSize();

        // vertical blocks (8 blocks, if feedback required)
        //   |===|===|===|===|===|===|===|===|
        //   |   |   |   |   |   |   |   |   |
        //
        //  2 => Label stroke area.
        //  3, 4, 5, 6, 7 => Text area (height: 5 units).
        //  8 => Feedback text area.
        outlineBounds = new RectF(outlineWidth + 1,
                unitSize,
                width - (outlineWidth + 1),
                unitSize + (5 * unitSize) - 1);

        // The label starts past the top-left corner: with unit 10, radius 10 and a 3 px outline,
        // left is max(10, 13) + 12 = 25.
        labelBounds = new RectF(
                Math.max(unitSize, getRadius() + outlineWidth) + 12,
                0,
                width,
                2 * unitSize);

        feedbackBounds = new RectF(outlineWidth,
                height - (2 * unitSize),
                width,
                height);

        // inputBox
        float inputPadding = getUnitSize();

        int boxWidth = getWidth();

        View inputBox = getInputBox();
        if (inputBox == null) {
            inputBoxBounds = new RectF();
        } else {
            // Centers the child vertically in the outline and insets it one unit from each side:
            // width 200, unit 10, an outline from 10 to 59 and a 30 px child give left 10, right
            // 190, top 19.5 and bottom 49.5.
            float top = outlineBounds.top +
                    ((outlineBounds.height() -
                            inputBox.getMeasuredHeight()) / 2);

            inputBoxBounds = new RectF(
                    inputPadding,
                    top,
                    inputPadding + boxWidth - (2 * inputPadding),
                    top + inputBox.getMeasuredHeight());
        }
    }

    /**
     * Measures the label text bounds.
     */
    public final void measureText() {
        if (text == null) {
            textBounds = new Size(0, 0);
            return;
        }
        Rect bounds = new Rect();
        textPaint.setTextSize(getTextSize());
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The extra 16 px becomes room around the label inside the outline gap; an empty string
        // still yields a width of 16.
        textBounds = new Size(bounds.width() + 16, bounds.height());
    }

    /**
     * Draw a text layout.
     */
    public final void drawText(Canvas canvas,
                                int color,
                                RectF bounds,
                                String text,
                                float sizeRatio) {
        if (text == null || text.length() == 0) {
            return;
        }

        // sizeRatio scales the pixel text size, so feedback drawn at 0.8 is smaller than the
        // label.
        textPaint.setTextSize(getTextSize() * sizeRatio);
        textPaint.setColor(color);

        // Lines wrap at the bounds width, and the whole layout is centered vertically: a 20 px
        // band holding 16 px of text starts 2 px below bounds.top.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(),
                        textPaint, (int)(bounds.width()))
                .setLineSpacing(0, 1)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();

        int textHeight = layout.getHeight();
        int left = (int) bounds.left;
        int top = (int) ((bounds.height() - textHeight) / 2 + bounds.top);

        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Only the first child is treated as the input box; any other children are left to
     * RelativeLayout's own layout.
     */
    public View getInputBox() {
        if (getChildCount() == 0) {
            return null;
        }
        return getChildAt(0);
    }

    /** ****************** LAYOUT Functions **************** */
    public final void layoutInputBox() {
        View inputBox = getInputBox();
        updateRects();

        if (inputBox == null) {
            return;
        }
        // The cast needs RelativeLayout.LayoutParams on the child. The margins place the child at
        // the rect's left and top, the width is set to the rect's width, and the height is kept.
        LayoutParams layoutParams = (LayoutParams) inputBox.getLayoutParams();

        layoutParams.leftMargin = (int) inputBoxBounds.left;
        layoutParams.topMargin = (int) inputBoxBounds.top;
        layoutParams.width = (int) inputBoxBounds.width();
        inputBox.setLayoutParams(layoutParams);
    }

    /** *************** GETTERS and SETTERS ***************** */
    public int getErrorColor() {
        return errorColor;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public int getFocusColor() {
        return focusColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public float getRadius() {
        float minDimens = getHeight();
        // Uses the view height only: relativeRadius 0.25 on an 80 px tall view gives 0.25 * 80 / 2
        // = 10 px.
        return relativeRadius * minDimens / 2;
    }

    public float getRelativeRadius() {
        return relativeRadius;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfocusColor() {
        return unfocusColor;
    }

    public float getUnitSize() {
        // Integer division truncates the unit: 85 px with feedback gives 10, not 10.625, and the
        // same height without feedback gives 14.
        return getHeight() / (addFeedback ? 8 : 6);
    }

    @Override
    public final boolean isFocused() {
        return focused;
    }

    public void setAddFeedback(boolean addFeedback) {
        this.addFeedback = addFeedback;
        updateRects();
        invalidate();
    }

    public void setAddOutline(boolean addOutline) {
        this.addOutline = addOutline;
        invalidate();
    }

    public void setErrorColor(int errorColor) {
        this.errorColor = errorColor;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
        invalidate();
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        invalidate();
    }

    public void setFocused(boolean focused) {
        // Redraws only on a real change, so repeated calls with the same value do not invalidate.
        boolean changed = this.focused != focused;
        this.focused = focused;
        if (changed) {
            invalidate();
        }
    }

    public void setInputError(boolean inputError) {
        boolean changed = this.inputError != inputError;
        this.inputError = inputError;
        if (changed) {
            invalidate();
        }
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
        paint.setStrokeWidth(outlineWidth);
    }

    public void setRelativeRadius(float radius) {
        this.relativeRadius = radius;
        updateRects();
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        measureText();
    }

    public void setTextSize(float sizeInSp) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Converts sp to pixels and re-measures the label, since the label's width sets the
        // outline gap.
        textSize = sizeInSp * scale;
        textPaint.setTextSize(textSize);
        measureText();
        updateRects();
        invalidate();
    }

    public void setUnfocusColor(int unfocusColor) {
        this.unfocusColor = unfocusColor;
        invalidate();
    }

    /**
     * ****** CallBacks **********
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the first point where the real size is known, so the rects and the child's
        // position are recomputed here.
        layoutInputBox();
        invalidate();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() < 4 || getHeight() < 4) {
            return;
        }
        if (!layoutDone){
            layoutInputBox();
            layoutDone = true;
        }

        int color;
        // Error takes priority over focus, and focus over the idle color; the chosen color is used
        // for the outline and for both texts.
        if (inputError) {
            color = errorColor;

        } else if (focused) {
            color = focusColor;
        } else {
            color = unfocusColor;
        }

        paint.setColor(color);

        if (addOutline) {
            paint.setStyle(Paint.Style.STROKE);
            RectF rect = outlineBounds;
            float radius = getRadius();

            float textWidth = textBounds.getWidth();

            Path path = new Path();

            // Without a label, the outline is one closed rounded rectangle. With a label, the top
            // edge is drawn in two pieces, leaving a gap where the label sits.
            if (text == null || text.length() == 0) {
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);

            } else {
                float diameter = 2 * radius;
                float left = rect.left;
                float top = rect.top;
                float bottom = rect.bottom;

                // start bottom-left.
                path.moveTo(left, bottom - radius);

                // left edge, top-left corner, and to label area.
                path.lineTo(left, top + radius);

                RectF corner = new RectF(left, top, left + diameter, top + diameter);
                path.arcTo(corner, 180, 90);

                // The gap starts 10 px left of the label but never inside the top-left corner:
                // left 4, radius 10 and a label left of 25 give labX 15.
                float labX = Math.max(left + radius, labelBounds.left - 10);
                path.lineTo(labX, top);

                // complete top edge and to top-right corner.
                float labX2 = Math.min(rect.right - radius,
                        labelBounds.left + textWidth + 2);
                // moveTo starts a new contour, so the gap stays undrawn. The gap ends 2 px past
                // the measured label width, capped where the top-right corner begins, e.g. 25 + 60
                // + 2 = 87.
                path.moveTo(labX2, top);
                path.lineTo(rect.right - radius, top);

                // The corner rect is reused; shifting its left and right keeps its diameter-sized
                // width while moving it to the top-right.
                float cornerWidth = corner.width();
                corner.left = rect.right - diameter;
                corner.right = corner.left + cornerWidth;
                path.arcTo(corner, 270, 90);

                path.lineTo(rect.right, rect.bottom - radius);
                float cornerHeight = corner.height();
                corner.top = rect.bottom - diameter;
                corner.bottom = corner.top + cornerHeight;
                path.arcTo(corner, 0, 90);

                path.lineTo(left + radius, rect.bottom);
                cornerWidth = corner.width();
                corner.left = left;
                corner.right = left + cornerWidth;
                // This last arc ends at the path's starting point, so the outline closes visually
                // without close().
                path.arcTo(corner, 90, 90);
            }
            canvas.drawPath(path, paint);
        }

        // The width is 0 only when the label is null; an empty label passes this check and is
        // skipped inside drawText.
        if (textBounds.getWidth() > 0) {
            drawText(canvas, color, labelBounds, text, 1);
        }

        if (addFeedback && feedbackText != null && feedbackText.length() > 0) {
            drawText(canvas, color, feedbackBounds, feedbackText, 0.8f);
        }
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every added child triggers this, but only child 0 gets the listener, and only its size
        // feeds the rects.
        View box = getInputBox();
        updateRects();

        if (box != null) {
            box.setOnFocusChangeListener(new InputFocusListener(this, (byte) 1));
        }
        invalidate();
    }
}
