package unnamed;

/**
 * Follows the consumption of a purchase: told when it fails, with the reason, or, once the store
 * has consumed it, asked to report the purchase to the app's server.
 */
public interface BillingFailureListener {
    void onError(String message);

    void acknowledgeInAppPurchase(String transactionId);
}
