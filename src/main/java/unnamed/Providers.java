package unnamed;

/**
 * Makes providers.
 */
public final class Providers {

    /** A provider that always gives the given instance, which must not be null. */
    public static ValueProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ValueProvider() {
            @Override
            public Object get() {
                return instance;
            }
        };
    }
}
