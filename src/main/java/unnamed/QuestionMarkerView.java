/*
 * Draws a rounded tile for one numbered question in place of the TextView's own drawing. onDraw
 * fills the tile with the attempted or unattempted colour. It can add a bottom band in the correct
 * or wrong colour showing the time spent in seconds, and it strokes a focus border. Last, it fits
 * the label inside. Colours and sizes start as constructor defaults, which theme attributes and
 * later setters override. Only setAttempted and setIsFocused trigger a redraw themselves.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatTextView;

public final class QuestionMarkerView extends AppCompatTextView  {
    public int attemptColor;
    public boolean addMark;
    public boolean addTextToMark;
    public int correctColor;
    public int focusBorderSize;
    public int focusColor;
    public boolean focused;
    public float markTextSize;
    public int mRadius;
    public int number;
    public boolean attempted;
    public float score;
    public int timeSpent;
    public int unattemptColor;
    public int wrongColor;


    /**
     * Defaults are set first so each theme lookup below can fall back to them; size defaults are
     * in density-independent units.
     */
    public QuestionMarkerView(final android.view.ContextThemeWrapper context) {
        super(context, null, 0);
        mRadius = 4;
        focusBorderSize = 6;
        focusColor = Color.parseColor("#F0F8FF");
        attemptColor = Color.parseColor("#F0F8FF");
        unattemptColor = Color.parseColor("#F5F5F5");
        this.addMark = false;
        this.addTextToMark = true;
        this.focused = false;
        this.attempted = false;
        this.markTextSize = 10;
        this.correctColor = Color.parseColor("#388E3C");
        this.wrongColor = Color.parseColor("#E64A19");

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(null, ThemeAttrs.themeAttrs, 0, 0);

        // Indices are positions within ThemeAttrs.themeAttrs; the finally block recycles the
        // TypedArray even when a lookup throws.
        try {
            focusColor = a.getColor(13, focusColor);
            attemptColor = a.getColor(2, attemptColor);
            unattemptColor = a.getColor(35, unattemptColor);
            correctColor = a.getColor(6, correctColor);
            wrongColor = a.getColor(39, wrongColor);
            // The fallback is scaled by density, so at density 2 missing attributes give radius 8
            // px and border 12 px; supplied dimensions are already pixels and are truncated to
            // int.
            mRadius = (int) a.getDimension(8, mRadius * density);
            focusBorderSize = (int) a.getDimension(26,  focusBorderSize * density);
        } finally {
            a.recycle();
        }

        // Not themed: 10 times density, e.g. 20 px at density 2.
        this.markTextSize *= density;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
    }



    public final int getAttemptColor() {
        return attemptColor;
    }

    public final boolean getAttempted() {
        return attempted;
    }

    public final int getCorrectColor() {
        return correctColor;
    }

    public final int getFocusBorderSize() {
        return focusBorderSize;
    }

    public final int getFocusColor() {
        return focusColor;
    }

    public final boolean getIsFocused() {
        return focused;
    }

    public final float getMarkTextSize() {
        return markTextSize;
    }

    public final int getNumber() {
        return number;
    }

    public final int getRadius() {
        return mRadius;
    }

    public final float getScore() {
        return score;
    }

    public final int getTimeSpent() {
        return timeSpent;
    }

    public final int getUnattemptColor() {
        return unattemptColor;
    }

    public final int getWrongColor() {
        return wrongColor;
    }

    public final Paint fillPaint;
    public final TextPaint textPaint;

    @Override
    public final void onDraw(final Canvas canvas) {
        // Views under 10 px on either side draw nothing, not even text, because super.onDraw is
        // never called.
        if (getWidth() < 10 || getHeight() < 10) return;

        // Insetting by half the border keeps the centred focus stroke inside the view; a 100x60
        // view with border 6 gets bounds (3,3) to (97,57).
        final int inset = focusBorderSize / 2;
        final RectF mBounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);

        int attemptColor = this.attempted ? this.attemptColor : unattemptColor;
        if(!focused) {
            int markColor = Checks2.contrastColor(this.attempted ? this.attemptColor : unattemptColor);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(attemptColor);
        canvas.drawRoundRect(mBounds, mRadius, mRadius, fillPaint);

        if(addMark) {
            canvas.save();

            // The band is the bottom 30% of the bounds: height 54 gives markDiff 37.8, so the band
            // spans y 40.8 to 57.
            float markDiff = mBounds.height() * 7/10;
            Path markClip = new Path();
            RectF markRectF = new RectF(mBounds.left, mBounds.top + markDiff, mBounds.right, mBounds.bottom);
            markClip.addRect(markRectF, Path.Direction.CCW);
            // Clipping and redrawing the whole rounded rectangle gives the band the tile's rounded
            // bottom corners.
            canvas.clipPath(markClip);

            // Any positive score counts as correct; zero or negative uses the wrong colour.
            int markColor = this.score > 0 ? this.correctColor : this.wrongColor;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(markColor);
            canvas.drawRoundRect(mBounds, mRadius, mRadius, fillPaint);

            // Restoring drops the clip so the focus border and label are not confined to the band.
            canvas.restore();
            markColor = Checks2.contrastColor(markColor);
            String mark = timeSpent + "s";
            textPaint.setTextSize(markTextSize);
            textPaint.setColor(markColor);

            if(addTextToMark) ImageEncoder.drawFittedText(canvas, mark, textPaint, markRectF, null);
        }

        // Drawn after fill and band so the border sits on top of both.
        if (this.focused) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(focusColor);
            fillPaint.setStrokeWidth(focusBorderSize);
            canvas.drawRoundRect(mBounds, mRadius, mRadius, fillPaint);
        }

        textPaint.setTypeface(this.getTypeface());
        // A focused tile uses the focus colour for its label; otherwise a contrast colour is
        // derived from the current fill.
        textPaint.setColor(this.focused? this.focusColor : Checks2.contrastColor(this.attempted ? this.attemptColor : unattemptColor));
        textPaint.setTextSize(this.getTextSize());
        String text = this.getText().toString();
        // Empty text falls back to the question number.
        if(text == null || text.length() == 0) text = this.number + "";

        ImageEncoder.drawFittedText(canvas, text, textPaint, mBounds, null);
    }

    public final void setAddMark(boolean addMark) {
        this.addMark = addMark;
    }

    public final void setAddTextToMark(boolean addTextToMark) {
        this.addTextToMark = addTextToMark;
    }

    public final void setAttemptColor(int attemptColor) {
        this.attemptColor = attemptColor;
    }

    /**
     * After setters that do not invalidate, the caller must invalidate for the change to show.
     */
    public final void setAttempted(boolean attempted) {
        this.attempted = attempted;
        this.invalidate();
    }

    public final void setCorrectColor(int correctColor) {
        this.correctColor = correctColor;
    }

    public final void setFocusBorderSize(int focusBorderSize) {
        this.focusBorderSize = focusBorderSize;
    }

    public final void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    public final void setIsFocused(boolean focused) {
        this.focused = focused;
        this.invalidate();
    }

    /**
     * Takes unscaled units and stores pixels, so passing getMarkTextSize back in scales twice.
     */
    public final void setMarkTextSize(float markTextSize) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        this.markTextSize = markTextSize * density;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setRadius(int radius) {
        this.mRadius = radius;
    }

    public final void setScore(float score) {
        this.score = score;
    }

    public final void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public final void setUnattemptColor(int unattemptColor) {
        this.unattemptColor = unattemptColor;
    }

    public final void setWrongColor(int wrongColor) {
        this.wrongColor = wrongColor;
    }
}
