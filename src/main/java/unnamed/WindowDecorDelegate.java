package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The action bar of a window's decor as seen by its action modes: the active mode, the context
 * bar that shows it, and a finished mode whose destroy call waits while hiding is deferred.
 */
public final class WindowDecorDelegate {
    public final Context context;
    public final ActionBarContextView toolbar;
    public final ActionBarOverlayLayout overlay;
    public final View container;
    public WindowActionMode activeMode;
    public WindowActionMode pendingMode;
    public BillingExecutor pendingCallback;
    public boolean deferred;
    public boolean hideOnContentScroll;

    public WindowDecorDelegate(Context context, ActionBarOverlayLayout overlay, View container, ActionBarContextView toolbar) {
        this.context = context;
        this.overlay = overlay;
        this.container = container;
        this.toolbar = toolbar;
    }

    /** Shows the context bar in place of the action bar while a mode is on, and back again. */
    public final void updateModeState(boolean toActionMode) {
        if (toActionMode) {
            overlay.setHideOnContentScrollEnabled(false);
        }
        toolbar.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
        container.setVisibility(toActionMode ? View.INVISIBLE : View.VISIBLE);
    }
}
