package unnamed;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu-builder callback of several owners, picked by kind. Kind 9: the toolbar menu of a
 * GestureController, which reports the menu's open and close to the window callback.
 */
public final class MenuCallbackHelper implements MenuBuilder.Callback {
    public final byte kind;
    public final Object payload;

    public MenuCallbackHelper(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        if (kind != 9) {
            return;
        }
        GestureController controller = (GestureController) payload;
        Window.Callback windowCallback = controller.windowCallback;
        if (windowCallback == null) {
            return;
        }
        // 108 is the action bar panel feature id.
        if (controller.toolbar.isOverflowMenuShowing()) {
            windowCallback.onPanelClosed(108, menu);
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }
}
