package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

/** Gives a LoadingDialog's own key handling to the key event dispatcher. */
public final class DialogKeyHandler implements KeyEventDispatcher.Component {
    public final LoadingDialog dialog;

    public DialogKeyHandler(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.superDispatchKeyEvent(event);
    }
}
