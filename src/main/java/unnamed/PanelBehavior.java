package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A panel laid out in its anchor view with a header, a title and subtitle, and a footer; it is
 * collapsed when the anchor has no room to show them side by side.
 */
public final class PanelBehavior {
    public final View anchorView;
    public final View headerView;
    public final View titleView;
    public final View subtitleView;
    public final View footerView;
    public boolean collapsed;

    public PanelBehavior(View anchorView, View headerView, View titleView, View subtitleView, View footerView) {
        this.anchorView = anchorView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /** The width a view takes with its horizontal margins, 0 for a missing view. */
    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            width += params.leftMargin + params.rightMargin;
        }
        return width;
    }
}
