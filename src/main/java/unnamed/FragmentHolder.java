package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A game fragment handed to a click or animation callback. As the listener of the fame game's
 * notice slide (kind 3), a notice being hidden is moved off screen again and emptied when the
 * slide ends.
 */
public final class FragmentHolder extends AnimatorListenerAdapter {
    public final Object fragment;
    public final boolean hide;
    public final byte kind;

    public FragmentHolder(Object fragment, byte kind) {
        this(fragment, false, kind);
    }

    public FragmentHolder(Object fragment, boolean hide, byte kind) {
        this.fragment = fragment;
        this.hide = hide;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3: {
                if (hide) {
                    SlideInPanel panel = (SlideInPanel) fragment;
                    panel.notifyOverlay.setTranslationX(-Clock.getPanelWidth());
                    panel.notifyContainer.removeAllViews();
                }
                return;
            }
            default:
                return;
        }
    }
}
