package unnamed;

import android.text.TextPaint;

/** Tells through a Paint whether the system font can draw a character sequence. */
public final class PaintGlyphChecker {
    /** One builder per thread for the sequence to check. */
    public static final ThreadLocal stringBuilders = new ThreadLocal();

    public final TextPaint paint;

    public PaintGlyphChecker() {
        TextPaint textPaint = new TextPaint();
        this.paint = textPaint;
        textPaint.setTextSize(10.0f);
    }
}
