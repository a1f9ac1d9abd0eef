package unnamed;

import android.animation.ValueAnimator;

/**
 * Fades a list's fast-scroll bar in and out. animState: 0 hidden, 1 fading in, 2 shown,
 * 3 fading out; the animator's value is the bar's visible share.
 */
public final class ScrollbarFader {
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animState;
}
