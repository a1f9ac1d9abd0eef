/*
 * Reacts to a badge's text font arriving late or failing to load. Either way it marks the helper's
 * text dirty, then recomputes the bounds of the badge drawable and redraws it, if the reference
 * still yields one.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Told when the font of a badge's text arrives: the text is measured again and the badge redrawn.
 */
public final class FontResolvedCallback extends TextAppearanceFontCallback {
    public final BadgeTextHelper helper;

    public FontResolvedCallback(BadgeTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously triggers nothing here; only later arrivals lead to a
        // remeasure.
        if (fontResolvedSynchronously) {
            return;
        }
        helper.textDirty = true;
        // The reference's get can return null, so the bounds update and the redraw are skipped
        // when no drawable is left.
        BadgeDrawable delegate = helper.delegateReference.get();
        if (delegate != null) {
            delegate.updateBadgeBounds();
            delegate.invalidateSelf();
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // A failed load takes the same path as a late success, so the badge is still re-measured
        // and redrawn.
        helper.textDirty = true;
        BadgeDrawable delegate = helper.delegateReference.get();
        if (delegate != null) {
            delegate.updateBadgeBounds();
            delegate.invalidateSelf();
        }
    }
}
