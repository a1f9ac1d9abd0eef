/*
 * Handles purchase results and billing events for an ActionStarter in one of two behaviours,
 * chosen by mode. Mode 0 acknowledges the first purchase returned, or dismisses the dialog when
 * there is none, and re-shows the dialog on messages and on start. Any other mode looks for a
 * purchase of the first product id. It acknowledges that purchase or continues with it if already
 * acknowledged, and otherwise sends a start_inapp_purchase request. Every non-zero path reads
 * productIds.get(0), so the manager's product list must not be empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PurchaseCallback implements UpdateListener{

    public final ActionStarter manager;
    public final byte mode;

    public PurchaseCallback(ActionStarter starter, byte b){
        this.mode = b;
        this.manager = starter;
    }

    @Override
    public final void onPurchasesUpdated(List list) {
        switch (mode){
            case 0:
                // An empty list means nothing to acknowledge, so only the dialog is closed.
                if(list.size() == 0){
                    manager.dismissDialog();
                    return;
                }
                com.android.billingclient.api.Purchase record = (com.android.billingclient.api.Purchase) list.get(0);
                manager.acknowledgePurchase(record);
                return;

            default:
                com.android.billingclient.api.Purchase transaction = null;
                for(Object entry : list){
                    com.android.billingclient.api.Purchase r = (com.android.billingclient.api.Purchase) entry;
                    // The first purchase whose product ids contain the manager's first product id
                    // is used, and the loop stops there.
                    if(r.getProducts().contains(((ArrayList) this.manager.productIds).get(0))){
                        transaction = r;
                        break;
                    }
                }
                if(transaction != null){
                    // A purchase whose JSON has no acknowledged field counts as acknowledged,
                    // because of the true default. It then goes on to a new BillingTask with a
                    // mode-0 PurchaseTask instead of being acknowledged again.
                    if(transaction.isAcknowledged()) {
                        BillingExecutor client = (BillingExecutor) this.manager.billingClient;
                        client.execute(new BillingExecutor(client, new PurchaseTask((byte) 0, manager, false), (byte) 12, false));
                    }
                    else this.manager.acknowledgePurchase(transaction);
                    return;
                }

                // The same request is built in onMessage, so both paths send the first product id
                // with the store set to google through the manager's loader listener.
                final String PURCHASE_KEY = "purchase_product_id";
                HashMap<String, Object> params = new HashMap<>();
                params.put(PURCHASE_KEY, ((ArrayList) this.manager.productIds).get(0));
                params.put("store", "google");
                BillingRequest request = new BillingRequest((byte) 7);
                request.send("start_inapp_purchase", params, (TypedDelegate)manager.loaderListener);
        }
    }

    @Override
    public final void onFailure(String string) {
        switch (mode){
            case 0:
                manager.dismissDialog();
                manager.scheduleDialogShow();
                return;

            default:
                final String PURCHASE_KEY = "purchase_product_id";
                HashMap<String, Object> params = new HashMap<>();
                params.put(PURCHASE_KEY, ((ArrayList) this.manager.productIds).get(0));
                params.put("store", "google");
                BillingRequest request = new BillingRequest((byte) 7);
                request.send("start_inapp_purchase", params, (TypedDelegate)manager.loaderListener);
        }
    }

    private void discardPending() {
    }

    private void releaseResources() {
    }

    @Override
    public final void onStop() {
        switch (mode){
            case 0:
                manager.dismissDialog();
                return;
            default:
        }
    }

    @Override
    public final void onStart() {
        // Only mode 0 reacts to start, and other modes do nothing here, like onStop.
        switch (mode){
            case 0:
                ActionStarter starter = this.manager;
                starter.dismissDialog();
                starter.scheduleDialogShow();
        }
    }
}
