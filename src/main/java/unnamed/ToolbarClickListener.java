package unnamed;

import android.view.View;

/**
 * The tutor window's toolbar: kind 0 restarts the conversation, kind 1 turns voice output on or
 * off, kind 2 opens the settings dialog.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final byte kind;
    public final AppContext window;

    public ToolbarClickListener(AppContext window, byte kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        AppContext window = this.window;
        switch (kind) {
            case 0: {
                // The page returns the images it showed; the callback clears the conversation.
                window.webView.evaluateJavascript("GetImages()", new ClearDataCallback(window));
                return;
            }
            case 1:
                window.setBusy(!window.busy);
                return;
            default:
                window.showSettingsDialog();
        }
    }
}
