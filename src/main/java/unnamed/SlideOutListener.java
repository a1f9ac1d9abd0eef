package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the fame game's notice sliding mostly out of view: the hide/show button then brings the
 * notice back (ClickDispatchListener 0x0F).
 */
public final class SlideOutListener extends AnimatorListenerAdapter {
    public final SlideInPanel panel;
    public final byte kind;

    public SlideOutListener(SlideInPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (panel.hideShowButton != null) {
            panel.hideShowButton.setOnClickListener(new ClickDispatchListener(this, (byte) 0x0F));
        }
    }
}
