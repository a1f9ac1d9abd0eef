package unnamed;

import android.view.Menu;
import android.view.Window;

/** Compat side of an activity's window: closes the action panel menu and tells the window callback. */
public final class CompatDelegate {
    public final Window window;
    private boolean closingActionMenu;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    public void closePanelMenu(Menu menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            // 108 is the action bar panel feature id.
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
