/*
 * Caches the advance width of a drawable's text, measured with its own anti-aliased paint, and
 * holds the drawable only weakly so the helper does not keep it alive.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures the text a drawable draws and remembers its width until the text or font changes
 * (widthDirty).
 */
public final class TextMeasureHelper {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontLoadCallback fontCallback = new FontLoadCallback(this);
    public WeakReference<TextBearingDrawable> drawableRef = new WeakReference<>(null);
    public boolean widthDirty = true;
    public float textWidth;

    public TextMeasureHelper(TextBearingDrawable drawable) {
        this.drawableRef = new WeakReference<>(drawable);
    }

    public final float getTextWidth(String text) {
        // While widthDirty is false the text argument is ignored, so a caller that changes text or
        // font must set the flag back to true first.
        if (!widthDirty) {
            return textWidth;
        }
        // Null text measures as 0 and still clears the dirty flag.
        textWidth = text == null ? 0.0f : textPaint.measureText(text, 0, text.length());
        widthDirty = false;
        return textWidth;
    }
}
