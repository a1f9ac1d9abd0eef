package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import java.util.HashMap;

/**
 * The account buttons of the tutor settings dialog: kind 0 verifies or changes the email, kind 1
 * resets the token account, kind 2 buys tokens and kind 3 refreshes the token balance.
 */
public final class ButtonListener implements View.OnClickListener {
    public final byte kind;
    public final ActionSaver settings;

    public ButtonListener(ActionSaver settings, byte kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                settings.onEmailVerifyClicked();
                return;
            case 2:
                settings.onBuyTokensClicked();
                return;
            default: {
                // Reset and refresh both ask the server with the account's auth key; ActionCallback
                // stores what comes back.
                view.setEnabled(false);
                AlertDialog handle = AppUtils.createDialog((Context) settings.transforms);
                HashMap payload = new HashMap<>();
                payload.put("auth_key", ((UserProfile) settings.tempPoint).auth);
                ActionCallback callback = new ActionCallback(settings, handle, kind == 1 ? (byte) 1 : (byte) 2);
                new BillingRequest((byte) 7).send(kind == 1 ? "reset_token_account" : "refresh_token_account", payload, callback);
            }
        }
    }
}
