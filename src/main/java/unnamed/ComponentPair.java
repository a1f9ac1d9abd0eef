/*
 * Holds a CountdownTimer and a TypedHolder together as one value.
 */
package unnamed;

public final class ComponentPair {
    public final CountdownTimer receiptStore;
    public final TypedHolder billingListener;

    public ComponentPair(CountdownTimer receiptStore, TypedHolder billingListener) {
        this.receiptStore = receiptStore;
        this.billingListener = billingListener;
    }
}
