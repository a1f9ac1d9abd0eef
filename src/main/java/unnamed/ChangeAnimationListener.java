package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one half of a list item change: kind 0 the old item fading out, kind 1 the new item
 * fading in. The view is left shown and in place for reuse.
 */
public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator owner;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;
    public final byte kind;

    public ChangeAnimationListener(ListItemAnimator owner, ChangeInfo changeInfo, ViewPropertyAnimator animation, View view, byte kind) {
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        owner.changeAnimations.remove((Object) (kind == 0 ? changeInfo.oldHolder : changeInfo.newHolder));
        owner.dispatchFinishedWhenDone();
    }
}
