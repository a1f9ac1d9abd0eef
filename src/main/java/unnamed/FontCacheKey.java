/*
 * Value key combining a Typeface, a font name and a style int, with equals and hashCode over all
 * three so it can index hash-based maps.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class FontCacheKey {
    public final Typeface typeface;
    public final String fontName;
    public final int style;

    public FontCacheKey(Typeface typeface, String fontName, int style) {
        this.typeface = typeface;
        this.fontName = fontName;
        this.style = style;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FontCacheKey)) {
            return false;
        }
        FontCacheKey fontCacheKey = (FontCacheKey) obj;
        // Objects.equals allows null typeface and fontName, so two keys with both fields null and
        // the same style are equal.
        return this.style == fontCacheKey.style && Objects.equals(this.typeface, fontCacheKey.typeface) && Objects.equals(this.fontName, fontCacheKey.fontName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.typeface, this.fontName, Integer.valueOf(this.style));
    }
}
