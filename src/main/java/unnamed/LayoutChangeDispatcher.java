/*
 * Reacts to a view's layout changes in one of three ways chosen by type, each tied to its own
 * listener object. Type 0 posts a task for a CarouselLayoutManager when the size changes. Type 1
 * repositions a popup that is showing. Any other type decides whether a PanelBehavior is
 * collapsed, based on the anchor's free space and the header, title, subtitle and footer sizes.
 * Follow-up work is posted to the view rather than run inside the callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final byte type;
    public final Object listener;
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (type) {
            case 0: {
                CarouselLayoutManager manager = (CarouselLayoutManager) listener;
                // Only a change in width or height counts; a move that keeps the size does
                // nothing.
                boolean newSize = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
                if (newSize) {
                    view.post(new TypedRunnable(manager, (byte) 9));
                }

                break;
            }

            case 1: {
                ClickListener dropDownMenu = (ClickListener) listener;
                int endOffset = dropDownMenu.popupOffset;
                PopupWindow popupWindow = dropDownMenu.popupWindow;
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    if (popupWindow.isShowing()) {
                        dropDownMenu.updatePosition();
                        // The x offset is the dropDownMenu width minus the popup width minus
                        // endOffset, and the y offset is minus the popup height minus endOffset;
                        // -1 keeps the popup's current size. Widths 300 and 200, offset 8 and
                        // popup height 100 give 92 and -108.
                        popupWindow.update(view, dropDownMenu.getWidth() - popupWindow.getWidth() - endOffset, -popupWindow.getHeight() - endOffset, -1, -1);
                    }
                }

                break;
            }

            default: {
                PanelBehavior behavior = (PanelBehavior) listener;
                View anchorView = behavior.anchorView;
                // Free space is measured inside the anchor's padding.
                int availableWidth = anchorView.getWidth() - anchorView.getPaddingLeft() - anchorView.getPaddingRight();
                int availableHeight = anchorView.getHeight() - anchorView.getPaddingBottom() - anchorView.getPaddingTop();
                View headerView = behavior.headerView;
                int headerWidth = PanelBehavior.measureWidth(headerView)
                        - (headerView == null ? 0 : headerView.getPaddingLeft() + headerView.getPaddingRight());
                // Header height includes its vertical margins but not its padding. Height 48,
                // margins 8 and 8, and padding 4 and 4 give 56; a missing header counts as 0.
                int headerHeight = (headerView == null ? 0 : headerView.getHeight()
                        + (headerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) headerView.getLayoutParams()).topMargin +
                                ((ViewGroup.MarginLayoutParams) headerView.getLayoutParams()).bottomMargin
                        : 0))
                        - (headerView == null ? 0 : (headerView.getPaddingTop() + headerView.getPaddingBottom()));

                int titleWidth = PanelBehavior.measureWidth(behavior.titleView);
                int subtitleWidth = PanelBehavior.measureWidth(behavior.subtitleView);
                int titlesContainerWidth = Math.max(headerWidth, titleWidth + subtitleWidth);
                View footerView = behavior.footerView;
                int footerHeight = footerView == null ? 0 : footerView.getHeight()
                        + (footerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).topMargin +
                        ((ViewGroup.MarginLayoutParams) footerView.getLayoutParams()).bottomMargin
                        : 0);

                boolean collapsed = true;
                // The panel expands only when the width is strictly above the wider of the header
                // and title plus subtitle, and the height is above twice the footer plus the
                // header. For example, 400 by 600 with titles 300, footer 100 and header 56 passes
                // 400 > 300 and 600 > 256.
                if (availableWidth > titlesContainerWidth
                        && availableHeight > footerHeight * 2 + headerHeight) {
                    collapsed = false;
                }

                // The update is posted only when the collapsed state flips, not on every layout.
                if (behavior.collapsed != collapsed) {
                    behavior.collapsed = collapsed;
                    view.post(new PanelUpdateRunnable(behavior, (byte) 1));
                }

                // Only width is compared here; a height-only change does not trigger this post.
                boolean sizeChanged = left - right != oldLeft - oldRight;
                if (!behavior.collapsed && sizeChanged) {
                    view.post(new PanelUpdateRunnable(behavior, (byte) 2));
                }

                break;
            }
        }

    }

    public LayoutChangeDispatcher(Object listener, byte type) {
        this.type = type;
        this.listener = listener;
    }
}
