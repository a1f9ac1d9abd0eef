package unnamed;

import java.util.List;

/**
 * Follows the store's purchases for the token purchase of an ActionSaver: the first purchase
 * reported is acknowledged, and with none the progress closes. A failure or a fresh start closes
 * the progress and hands the screen back; a stop only closes it.
 */
public final class PurchaseUpdateListener implements UpdateListener {
    public final ActionSaver saver;

    public PurchaseUpdateListener(ActionSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onPurchasesUpdated(List list) {
        if (list.isEmpty()) {
            saver.dismissDialog();
            return;
        }
        saver.acknowledgePurchase((com.android.billingclient.api.Purchase) list.get(0));
    }

    @Override
    public void onFailure(String message) {
        saver.dismissDialog();
        saver.hideDialogDelayed();
    }

    @Override
    public void onStart() {
        saver.dismissDialog();
        saver.hideDialogDelayed();
    }

    @Override
    public void onStop() {
        saver.dismissDialog();
    }
}
