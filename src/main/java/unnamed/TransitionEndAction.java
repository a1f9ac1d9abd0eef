package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Ends a view's transition out of its container once its animation ends: on the container's next
 * frame the view's transition is ended and the animation is finished (TypedRunnable kind 10).
 */
public final class TransitionEndAction implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final AnimationHost animationInfo;

    public TransitionEndAction(ViewGroup container, View view, AnimationHost animationInfo) {
        this.container = container;
        this.view = view;
        this.animationInfo = animationInfo;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(new TypedRunnable(this, (byte) 10));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
