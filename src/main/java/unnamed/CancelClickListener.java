package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on the account dialogs: kind 0 the token quantity dialog, kind 1 the email prompt. Both
 * close the dialog and give the account views back their enabled buttons.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ActionSaver host;
    public final byte kind;

    public CancelClickListener(ActionSaver host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 0:
                host.showProgress(false);
                host.updateAccountViews();
                return;
            default:
                host.updateAccountViews();
                return;
        }
    }
}
