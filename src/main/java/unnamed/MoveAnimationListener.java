/*
 * Ends one item's move for the owning ListItemAnimator. A cancel resets only the translations the
 * move used. The end, which also follows a cancel, detaches the listener, drops the holder from
 * the owner's running moves and lets the owner check whether everything is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends the move of a list item: a cancelled move puts the item at its final place.
 */
public final class MoveAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator owner;
    public final RecyclerViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimationListener(ListItemAnimator owner, RecyclerViewHolder holder, int deltaX, View view, int deltaY,
            ViewPropertyAnimator animation) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The view's animator is reused for the item's later animations, so the listener is
        // cleared to keep it from firing again.
        animation.setListener(null);
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
