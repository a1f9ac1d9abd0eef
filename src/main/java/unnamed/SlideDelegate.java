package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/** A hide-on-scroll slide: which edge the view leaves through, how far, and the animation that moves it. */
public abstract class SlideDelegate {
    public abstract int getDirection();

    public abstract int getOuterSize(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract ViewPropertyAnimator animateSlide(View view, int n);
}
