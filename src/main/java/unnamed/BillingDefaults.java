/*
 * Holds a single int constant, 0, and cannot be instantiated.
 */
package unnamed;

public final class BillingDefaults {
    public static final int value = 0;

    private BillingDefaults() {
    }
}
