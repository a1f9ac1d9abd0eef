package unnamed;

import android.view.View;

/** Pads a view by its base padding plus the left, top and right system window insets. */
public final class InsetsPadding {
    public final View view;
    public final int baseLeft;
    public final int baseTop;
    public final int baseRight;
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetsPadding(View view) {
        this.view = view;
        this.baseLeft = view.getPaddingLeft();
        this.baseTop = view.getPaddingTop();
        this.baseRight = view.getPaddingRight();
    }

    public void applyInsets() {
        view.setPadding(baseLeft + insetLeft, baseTop + insetTop, baseRight + insetRight, view.getPaddingBottom());
    }
}
