package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

/**
 * The paint and measurements of a badge's text; textDirty marks the measurements stale after the
 * text, its appearance or its font changed.
 */
public final class BadgeTextHelper {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontResolvedCallback fontCallback = new FontResolvedCallback(this);
    public final WeakReference<BadgeDrawable> delegateReference;
    public TextAppearance textAppearance;
    public boolean textDirty = true;
    public float textWidth;
    public float textHeight;

    public BadgeTextHelper(BadgeDrawable delegate) {
        this.delegateReference = new WeakReference<>(delegate);
    }

    public final void measureText(String text) {
        textWidth = text == null ? 0.0f : textPaint.measureText(text, 0, text.length());
        textHeight = text == null ? 0.0f : Math.abs(textPaint.getFontMetrics().ascent);
        textDirty = false;
    }
}
