package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws text; it is invalidated when the text's font arrives.
 */
public abstract class TextBearingDrawable extends Drawable {
}
