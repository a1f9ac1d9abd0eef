package unnamed;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/** Toolbar-backed action bar: its toolbar, the window callback menu events go to, and whether the toolbar's menu callbacks are installed. */
public final class GestureController {
    public final DecorToolbar toolbar;
    public final Window.Callback windowCallback;
    public boolean menuCallbacksSet;

    public GestureController(DecorToolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }
}
