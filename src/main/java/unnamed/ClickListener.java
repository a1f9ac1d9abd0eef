package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A player's control view with a settings popup: its rows (PresenterAdapter mode 1) report
 * clicks here, the popup is kept inside the view when the view resizes, and buttons delivered
 * later (the media route button) are shown through its controls.
 */
public class ClickListener extends FrameLayout {
    public Object player;
    public PopupWindow popupWindow;
    public int popupOffset;
    public int selectedRow = -1;
    public final Controls controller = new Controls();

    public ClickListener(Context context) {
        super(context);
    }

    /** A settings row was tapped: it becomes the selected row and the popup closes. */
    public void onItemClicked(int position) {
        selectedRow = position;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Fits the popup inside this view, less the offset on each side. */
    public void updatePosition() {
        if (popupWindow == null) {
            return;
        }
        View content = popupWindow.getContentView();
        int maxWidth = getWidth() - popupOffset * 2;
        int maxHeight = getHeight() - popupOffset * 2;
        int width = maxWidth;
        int height = maxHeight;
        if (content != null) {
            content.measure(0, 0);
            width = Math.min(content.getMeasuredWidth(), maxWidth);
            height = Math.min(content.getMeasuredHeight(), maxHeight);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    /** The buttons of the control bar that are shown. */
    public static final class Controls {
        public final ArrayList<View> shownButtons = new ArrayList<>();

        public void attachRouteButton(View button, boolean show) {
            if (show) {
                if (!shownButtons.contains(button)) {
                    shownButtons.add(button);
                }
                button.setVisibility(View.VISIBLE);
            } else {
                shownButtons.remove(button);
                button.setVisibility(View.GONE);
            }
        }
    }
}
