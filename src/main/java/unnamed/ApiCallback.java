package unnamed;

/**
 * Answer of the server to a purchase acknowledgement sent by an ActionStarter. When the server
 * accepts it the purchases are read again and processed as acknowledged; otherwise its message is
 * shown.
 */
public final class ApiCallback implements BillingListener {
    public final ActionStarter manager;

    public ApiCallback(ActionStarter manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(ActivationResponse response) {
        manager.dismissDialog();
        if (response.success) {
            BillingExecutor client = (BillingExecutor) manager.billingClient;
            client.execute(new BillingExecutor(client, new PurchaseTask((byte) 0, manager, true), (byte) 12, false));
        } else {
            manager.showDialog("Processing Purchase", String.valueOf(response.message));
        }
    }
}
