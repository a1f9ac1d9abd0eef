/*
 * Reacts to font loading for a text measuring helper. When a font arrives with a false flag, or
 * loading fails, it marks the helper's width as stale and asks the helper's drawable, if one is
 * still held, to redraw.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class FontLoadCallback extends Checks2 {
    public final TextMeasureHelper holder;

    public FontLoadCallback(final TextMeasureHelper holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean b) {
        // A true flag returns at once and leaves the width and the drawable as they are.
        if (b) {
            return;
        }
        final TextMeasureHelper holder = this.holder;
        holder.widthDirty = true;
        // get() can yield null, and invalidation is then skipped.
        final Drawable drawable = holder.drawableRef.get();
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    @Override
    public final void onFontRetrievalFailed(final int n) {
        final TextMeasureHelper holder = this.holder;
        holder.widthDirty = true;
        final Drawable drawable = holder.drawableRef.get();
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }
}
