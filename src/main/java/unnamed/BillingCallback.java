package unnamed;

/**
 * Answer to consuming a purchase for a billing entry (kind other than 4): a failure goes to the
 * entry's failure listener in tertiary.
 */
public final class BillingCallback {
    public final DefaultEntry entry;

    public BillingCallback(DefaultEntry entry) {
        this.entry = entry;
    }

    public void onConsumeResponse(BillingResponse result, String purchaseToken) {
        BillingFailureListener listener = (BillingFailureListener) entry.tertiary;
        if (result.responseCode != 0 && listener != null) {
            listener.onError("Failed to consume purchase: " + result.debugMessage);
        }
    }
}
