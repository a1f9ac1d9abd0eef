/*
 * Connects billing callbacks to an ActionSaver controller. onError, like a failed payment
 * result, shows a message together with a TypedRunnable action. acknowledgeInAppPurchase sends an
 * acknowledge request for the controller's first product id. A successful payment result posts a
 * PurchaseTask on the controller's BillingExecutor.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PurchaseHandler
        implements BillingFailureListener, BillingListener {
    public final ActionSaver controller;

    public PurchaseHandler(ActionSaver actionSaver) {
        this.controller = actionSaver;
    }

    @Override
    public void onError(String message) {
        TypedRunnable retryAction = new TypedRunnable(this, (byte) 18);
        this.controller.showMessageWithAction(message, "Processing Purchase", retryAction);
    }

    @Override
    public void acknowledgeInAppPurchase(String transactionId) {
        BillingRequest request = new BillingRequest((byte) 7);
        ActionSaver actionSaver = this.controller;
        // Progress is updated before the request goes out.
        actionSaver.resetDialog(false, false);
        HashMap map = new HashMap<>();
        // Only the first product id is sent; an empty list throws IndexOutOfBoundsException here.
        map.put("purchase_product_id", ((ArrayList) actionSaver.tempPath).get(0));
        map.put("transaction_id", transactionId);
        map.put("store", "google");
        // consumed is always sent as true.
        map.put("consumed", Boolean.TRUE);
        request.send("acknowledge_inapp_purchase", map, (PurchaseHandler) actionSaver.tempPoints);
    }

    @Override
    public void onResponse(ActivationResponse activationResponse) {
        boolean success = activationResponse.success;
        ActionSaver actionSaver = this.controller;
        if (!success) {
            // On failure the response message is shown and nothing is posted.
            actionSaver.showMessageWithAction((String) activationResponse.message, "Acknowledging Payment", new TypedRunnable(this, (byte) 20));
            return;
        }
        // The body must be a Map whose data entry is a Gson LinkedTreeMap; any other type throws
        // ClassCastException.
        LinkedTreeMap data = (LinkedTreeMap) ((Map) activationResponse.data).get("data");
        BillingExecutor billingExecutor = (BillingExecutor) actionSaver.edges;
        PurchaseTask action = new PurchaseTask((byte) 5, actionSaver, true);
        billingExecutor.execute(new BillingExecutor(billingExecutor, action, (byte) 12, false));
    }
}
