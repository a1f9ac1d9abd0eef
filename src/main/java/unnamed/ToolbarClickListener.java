package unnamed;

import android.view.View;

import com.gallatec.qualera.AppController;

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
                // The earlier messages leave the request's context and the page starts empty.
                window.chat.messages.clear();
                window.lastQuery = "";
                String htmlContent = FileUtils.decodeAsset(FileUtils.readAsset(AppController.getInstance().getApplicationContext(), AppConfig.aiChatHtmlPath));
                ListShuffler.loadHtml(window.webView, htmlContent);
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
