package unnamed;

/**
 * Answer to consuming a purchase for a billing entry (kind other than 4): the entry's listener in
 * tertiary reports a consumed purchase to the server, or hears why consuming failed.
 */
public final class BillingCallback {
    public final DefaultEntry entry;

    public BillingCallback(DefaultEntry entry) {
        this.entry = entry;
    }

    public void onConsumeResponse(BillingResponse result, String purchaseToken) {
        BillingFailureListener listener = (BillingFailureListener) entry.tertiary;
        if (listener == null) {
            return;
        }
        if (result.responseCode == 0) {
            listener.acknowledgeInAppPurchase(purchaseToken);
        } else {
            listener.onError("Failed to consume purchase: " + result.debugMessage);
        }
    }
}
