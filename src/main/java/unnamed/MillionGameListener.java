package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The millionaire board's options and lifelines sliding aside (kind 1): once slid, they are
 * hidden and a tap on the status bar (ClickDispatchListener kind 0x1A) brings them back.
 */
public final class MillionGameListener extends AnimatorListenerAdapter {
    public final MillionGameFragment fragment;
    public final byte kind;

    public MillionGameListener(MillionGameFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1:
                fragment.setPanelVisible(false);
                fragment.statusBar.setOnClickListener(new ClickDispatchListener(this, (byte) 0x1A));
                return;
            default:
                return;
        }
    }
}
