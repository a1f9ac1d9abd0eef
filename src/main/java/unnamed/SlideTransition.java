/*
 * Slide delegate with three modes: 0 slides along Y using height and bottom margin, 1 slides left
 * using width and left margin, and any other mode slides right using width and right margin.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTransition extends SlideDelegate {
    public final byte mode;

    public SlideTransition(byte mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int getDirection() {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public final int getOuterSize(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (mode) {
            case 0:
                // Outer size is the measured size plus the margin on the exit side, e.g. 100 px
                // tall with bottomMargin 16 gives 116.
                return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final ViewPropertyAnimator animateSlide(View view, int n) {
        switch (mode) {
            case 0:
                return view.animate().translationY(n);
            case 1:
                return view.animate().translationX(-n);
            default:
                return view.animate().translationX(n);
        }
    }
}
