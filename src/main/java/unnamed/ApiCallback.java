package unnamed;

/**
 * Answer of the server to a purchase acknowledgement sent by an ActionStarter. When the server
 * accepts it the purchases are read again and processed as acknowledged; otherwise its message is
 * shown with a retry of the acknowledgement. As the listener of a consumed purchase it reports
 * the purchase to the server, or shows why consuming failed with a retry.
 */
public final class ApiCallback implements BillingListener, BillingFailureListener {
    public final ActionStarter manager;

    public ApiCallback(ActionStarter manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String message) {
        manager.showDialogWithAction("Processing Purchase", message, new TypedRunnable(this, (byte) 4));
    }

    @Override
    public void acknowledgeInAppPurchase(String transactionId) {
        manager.setLoadingState(false, false);
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("purchase_product_id", ((java.util.ArrayList) manager.productIds).get(0));
        map.put("transaction_id", transactionId);
        map.put("store", "google");
        map.put("consumed", Boolean.TRUE);
        new BillingRequest((byte) 7).send("acknowledge_inapp_purchase", map, (ApiCallback) manager.consumeListener);
    }

    @Override
    public void onResponse(ActivationResponse response) {
        manager.dismissDialog();
        if (response.success) {
            BillingExecutor client = (BillingExecutor) manager.billingClient;
            client.execute(new BillingExecutor(client, new PurchaseTask((byte) 0, manager, true), (byte) 12, false));
        } else {
            manager.showDialogWithAction("Acknowledging Payment", String.valueOf(response.message), new TypedRunnable(this, (byte) 6));
        }
    }
}
