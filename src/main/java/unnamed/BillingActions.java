/*
 * Interface whose two constant fields are computed when the interface is initialized:
 * purchaseFlags is always 0, and billingActionsRegistered becomes true once the registration call
 * returns.
 */
package unnamed;

public interface BillingActions {
  int purchaseFlags = createPurchaseFlags();
  static int createPurchaseFlags() {
    return 0;
  }

  boolean billingActionsRegistered = registerBillingActions();
  static boolean registerBillingActions() {
    // Passes the count 3 and an array of three action-string and BroadcastAction pairs.
    zp2.a(
        3,
        new Object[] {
          "com.android.vending.billing.PURCHASES_UPDATED",
            BroadcastAction.PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
            BroadcastAction.LOCAL_PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.ALTERNATIVE_BILLING",
            BroadcastAction.ALTERNATIVE_BILLING_ACTION
        },
        null
    );
    return true;
  }
}
