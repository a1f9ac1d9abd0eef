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
        return (this.insetsController.getSystemBarsAppearance() & 0x8) != 0x0;
    }

    @Override
    public final void setLightStatusBar(final boolean b) {
        if (b) {
            final Window window = this.window;
            if (window != null) {
                final View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            }
            this.insetsController.setSystemBarsAppearance(8, 8);
        }
        else {
            final Window window2 = this.window;
            if (window2 != null) {
                final View decorView2 = window2.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & 0xFFFFDFFF);
            }
            this.insetsController.setSystemBarsAppearance(0, 8);
        }
    }
}
