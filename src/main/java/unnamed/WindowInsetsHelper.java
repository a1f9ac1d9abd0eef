/*
 * Reads and switches the light status bar appearance of a window. Setting it updates both the
 * decor view's legacy system UI flag and the WindowInsetsController appearance bit. Reading it
 * checks only the controller's appearance bits.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsHelper extends BaseObserver {
    public final WindowInsetsController insetsController;
    public final Window window;

    public WindowInsetsHelper(final Window window) {
        final WindowInsetsController insetsController = window.getInsetsController();
        this.insetsController = insetsController;
        this.window = window;
    }

    @Override
    public boolean isLightStatusBar() {
        this.insetsController.setSystemBarsAppearance(0, 0);
        // Only the light status bar bit of the current appearance decides the result.
        return (this.insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0x0;
    }

    @Override
    public final void setLightStatusBar(final boolean b) {
        if (b) {
            final Window window = this.window;
            if (window != null) {
                final View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Appearance and mask are both the light flag, so only that bit is turned on and other
            // appearance bits stay as they are.
            this.insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
        else {
            final Window window2 = this.window;
            if (window2 != null) {
                final View decorView2 = window2.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // A mask of the light flag with an appearance of 0 clears only that bit.
            this.insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
