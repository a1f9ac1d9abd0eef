/*
 * Builds an alert dialog and remembers the positive button's listener so that it can rebind that
 * button after the dialog is shown. The form methods and getValues all pass straight to content,
 * so content must be set before any of them is called. When autoDismiss is false, show replaces
 * the button's click handling. The stored listener still runs, but the dialog stays up, and the
 * caller must dismiss it once the values from getValues pass its checks.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvotro.nicev.WrappedInputBox;

import java.util.HashMap;

/**
 * An alert dialog whose view is a form (content). With autoDismiss off, the positive button runs
 * its listener and leaves the dialog open, so the listener can refuse bad input.
 */
public class SettingsDialog extends AlertDialog.Builder {
    public DialogBuilder content;
    public boolean autoDismiss = true;
    /**
     * Set by either setPositiveButton overload; it stays null if neither was called.
     */
    private DialogInterface.OnClickListener positiveListener;

    public SettingsDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return super.setPositiveButton(text, listener);
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return super.setPositiveButton(textId, listener);
    }

    @Override
    public AlertDialog show() {
        // The dialog's buttons exist only after the dialog is shown, so the positive button can be
        // rebound only after super.show().
        AlertDialog dialog = super.show();
        if (!autoDismiss) {
            // This replaces AlertDialog's own handler, which calls the listener and then dismisses
            // the dialog. The new handler only calls the listener, passing the dialog and
            // BUTTON_POSITIVE just as the default would.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // If the listener given was null, a tap does nothing and the dialog stays open.
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
        return dialog;
    }

    public final WrappedInputBox addInputBox(String label, float weight, int height, String value, boolean newRow, String name) {
        return content.addInputBox(label, weight, height, value, newRow, name);
    }

    public final TextView addLabel(String text, String name) {
        return content.addLabel(text, name);
    }

    public final TextView addHeader(String text, String name) {
        return content.addHeader(text, name);
    }

    public final CheckBox addCheckBox(String label, String name, boolean checked) {
        return content.addCheckBox(label, name, checked);
    }

    public final HashMap<String, String> getValues() {
        return content.getValues();
    }
}
