/*
 * Four broadcast actions, each carrying a fixed number, 0 to 3, in declaration order.
 */
package unnamed;

public enum BroadcastAction {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    public final int number;

    BroadcastAction(int number) {
        this.number = number;
    }
}
