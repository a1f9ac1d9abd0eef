/*
 * Handles the server's reply to one of three account requests, choosing the branch by the action
 * byte fixed at construction: 0 buys tokens, 1 resets the account, and any other value refreshes
 * the token balance. Each branch dismisses the dialog and, on failure, shows the response message
 * titled after the request. On success the reset and refresh branches update and persist the
 * controller's profile and then refresh its views, while the buy branch offers the returned link.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.zenvotro.nicev.RoundButton;

import java.util.Map;

public final class ActionCallback implements BillingListener {

    public final byte action;
    public final ActionSaver controller;
    public final AlertDialog dialog;

    public ActionCallback(final ActionSaver controller, final AlertDialog dialog, final byte action) {
        this.action = action;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(final ActivationResponse response) {
        switch (action) {
            // Runs for every action other than 0 and 1. The controller's transforms field must
            // hold a BaseActivity2 and tempPoint a UserProfile, or these casts throw
            // ClassCastException.
            default: {
                final BaseActivity2 activity2 = (BaseActivity2)controller.transforms;
                final UserProfile account = (UserProfile)controller.tempPoint;

                dialog.dismiss();
                controller.showProgress(true);

                if (!response.success) {
                    ListShuffler.showMessage(activity2, (String)response.message, "Refresh Tokens Balance");
                    return;
                }

                // response.data is a map whose data entry holds free_token and paid_token. Both
                // counts overwrite the profile, and persist saves it before the views update.
                final Map map = (Map)((Map)response.data).get("data");
                account.freeTokens = CollectionUtils.toLong(map.get("free_token"));
                account.paidTokens = CollectionUtils.toLong(map.get("paid_token"));
                account.persist();

                Analytics.logEvent(activity2, "Refresh Tokens Balance", (String)response.message);
                controller.updateAccountViews();
                return;
            }

            case 1:
                final UserProfile account2 = (UserProfile)controller.tempPoint;

                // The tempPoints button is re-enabled before the success check, so it comes back
                // on whether the reset worked or failed.
                dialog.dismiss();
                ((RoundButton)controller.tempPoints).setEnabled(true);

                if (!response.success) {
                    controller.showProgress(true);
                    ListShuffler.showMessage((BaseActivity2)controller.transforms, (String)response.message, "Reset Account");
                    return;
                }

                final Map map2 = (Map)((Map)response.data).get("data");
                // A reset also replaces the stored auth key. If auth_key is absent, get returns
                // null and toString throws NullPointerException.
                account2.auth = map2.get("auth_key").toString();
                account2.freeTokens = CollectionUtils.toLong(map2.get("free_token"));
                account2.paidTokens = CollectionUtils.toLong(map2.get("paid_token"));
                account2.persist();

                FileUtils.logEvent("Reset Account", (String)response.message, "OTHER", null, false);

                controller.updateAccountViews();
                controller.showProgress(true);
                return;

            case 0:
                dialog.dismiss();

                if (!response.success) {
                    controller.showProgress(true);
                    ListShuffler.showMessage((BaseActivity2)controller.transforms, (String)response.message, "Buy Tokens");
                    return;
                }

                // Buying leaves the profile untouched: the returned url goes into a TaskRunnable
                // with code 28, which is handed to a confirm dialog as its Proceed action.
                final String url = ((Map)((Map)response.data).get("data")).get("url").toString();
                controller.showProgress(true);
                AppUtils.showConfirmDialog(
                        (BaseActivity2)controller.transforms,
                        (String)response.message,
                        "Buy Tokens",
                        "Proceed",
                        new TaskRunnable(controller, url, (byte)28),
                        "Cancel"
                );
        }
    }
}
