package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A fragment that shows its content in a dialog: once its view owner is present the root view
 * becomes the dialog's content (DispatchHolder.onChanged), and dismissing the dialog removes the
 * fragment.
 */
public class DialogOwner extends HostFragment implements DialogInterface.OnDismissListener {
    public Dialog dialog;
    public boolean showsDialog = true;
    public boolean dismissed;
    public DialogInterface.OnDismissListener dismissListener = this;

    public DialogOwner() {
    }

    /** A holder of a dialog shown outside any fragment transaction, such as a report dialog. */
    public DialogOwner(Dialog dialog) {
        this.dialog = dialog;
    }

    public final View requireRootView() {
        return requireView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
