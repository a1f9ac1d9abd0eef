package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Span that draws one glyph in place of the characters it covers; editing removes it whole.
 * Its width is the width of the covered text in the current paint.
 */
public abstract class GlyphSpan extends ReplacementSpan {
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }
}
