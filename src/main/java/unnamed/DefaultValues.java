package unnamed;

/**
 * Loading this class also forces AppConstants to be initialized.
 */
public abstract class DefaultValues {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // reads AppConstants so that it is initialized
        int constantsIndex = AppConstants.DEFAULT_INDEX;
    }

}
