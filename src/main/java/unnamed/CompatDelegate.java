package unnamed;

import android.view.KeyEvent;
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

    /** The state of a window panel, known by its feature id (0 is the options panel). */
    public Object getPanelState(int featureId) {
        return featureId;
    }

    /** Closes a panel; with callback the window callback is told, as for the action menu. */
    public void closePanel(Object panelState, boolean callback) {
        Window.Callback windowCallback = window.getCallback();
        if (callback && windowCallback != null) {
            windowCallback.onPanelClosed((Integer) panelState, null);
        }
    }

    /** Back released closes the options panel and is consumed; other keys go on to the views. */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && window.getCallback() != null) {
            closePanel(getPanelState(Window.FEATURE_OPTIONS_PANEL), true);
            return true;
        }
        return false;
    }
}
