/*
 * Listens to the view property animation of one added list item. On end it detaches itself,
 * removes the holder from the animator's pending adds and lets the animator check whether all its
 * animations are finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends the fade-in of an added list item: a cancelled fade leaves the item fully shown.
 */
public final class AddAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator owner;
    public final RecyclerViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public AddAnimationListener(ListItemAnimator owner, RecyclerViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        view.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A view reuses its ViewPropertyAnimator, so the listener is cleared to keep later
        // animations of this view from calling back here.
        animation.setListener(null);
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
