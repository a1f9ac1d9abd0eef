/*
 * Exposes a static integer default of zero, assigned in the static initializer.
 */
package unnamed;

public abstract class IntDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure AppConstants is initialized.
        int ignored = AppConstants.value;
    }
}
