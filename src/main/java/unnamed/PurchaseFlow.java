/*
 * Handles billing events for the ActionSaver it wraps, which holds the product list, the executor
 * and the listeners. A purchase update does one of three things: it restarts the purchase request,
 * runs a follow-up task for an acknowledged purchase, or acknowledges the purchase. A failure
 * restarts the request. A successful activation response clears the dialog and queues a product
 * query for one fixed id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PurchaseFlow implements BillingListener, UpdateListener {
    public final ActionSaver context;

    public PurchaseFlow(ActionSaver copyingHelper) {
        this.context = copyingHelper;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPurchasesUpdated(List list) {
        ActionSaver copyingHelper = this.context;
        ArrayList arrayList = (ArrayList) copyingHelper.tempPath;
        Iterator it = list.iterator();
        com.android.billingclient.api.Purchase purchaseRecord = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            com.android.billingclient.api.Purchase next = (com.android.billingclient.api.Purchase) it.next();
            // Only the first id in tempPath is matched, and the first purchase containing it wins;
            // an empty tempPath throws IndexOutOfBoundsException.
            if (next.getProducts().contains(arrayList.get(0))) {
                purchaseRecord = next;
                break;
            }
        }
        if (purchaseRecord == null) {
            HashMap hashMap = new HashMap();
            hashMap.put("purchase_product_id", arrayList.get(0));
            hashMap.put("store", "google");
            // With no matching purchase, a start_inapp_purchase request tagged with store google
            // is sent, with tempEdge as the listener.
            new BillingRequest((byte) 7).send("start_inapp_purchase", hashMap, (PurchaseFlow) copyingHelper.tempEdge);
        } else if (purchaseRecord.isAcknowledged()) {
            BillingExecutor executor = (BillingExecutor) copyingHelper.edges;
            PurchaseTask callback = new PurchaseTask((byte) 5, copyingHelper, false);
            executor.execute(new BillingExecutor(executor, callback, (byte) 12, false));
        } else {
            // A matched purchase that is not yet acknowledged is acknowledged through the saver
            // instead of running the follow-up task.
            copyingHelper.acknowledgePurchase(purchaseRecord);
        }
    }

    @Override
    public final void onFailure(String str) {
        HashMap hashMap = new HashMap();
        ActionSaver copyingHelper = this.context;
        hashMap.put("purchase_product_id", ((ArrayList) copyingHelper.tempPath).get(0));
        hashMap.put("store", "google");
        // The failure message is ignored, and the same start request is sent as when no purchase
        // matches.
        new BillingRequest((byte) 7).send("start_inapp_purchase", hashMap, (PurchaseFlow) copyingHelper.tempEdge);
    }

    @Override
    public final void onResponse(ActivationResponse fragmentationMode) {
        if (!fragmentationMode.success) {
            this.context.showMessageDelayed((String) fragmentationMode.message, "Launching Billing");
            return;
        }
        ActionSaver copyingHelper = this.context;
        copyingHelper.dismissDialog();
        copyingHelper.resetDialog(false, false);
        ArrayList arrayList = new ArrayList();
        arrayList.add("tokens_200000");
        String str = AppConfig.productKey + "/" + AppConfig.productShortName + "/" + AppConfig.productVersion;
        BillingExecutor googleBillingLib = (BillingExecutor) copyingHelper.edges;
        // getClass() here only forces a NullPointerException when edges is null, before the
        // executor is used.
        googleBillingLib.getClass();
        DataSeries aihttpquerysrvc = new DataSeries(googleBillingLib, str, (BaseActivity2) copyingHelper.transforms, (BillingListener) copyingHelper.tempPoint);
        googleBillingLib.execute(new DefaultEntry(googleBillingLib, arrayList, aihttpquerysrvc, (byte) 4));
    }
}
