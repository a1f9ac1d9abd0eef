package unnamed;

/**
 * Makes providers.
 */
public final class Providers {

    /**
     * A provider that always gives the given instance, which must not be null. When the instance
     * is itself a provider, it gives the one value that provider makes on the first request.
     */
    public static ValueProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        if (!(instance instanceof ValueProvider)) {
            return new ValueProvider() {
                @Override
                public Object get() {
                    return instance;
                }
            };
        }
        return new ValueProvider() {
            private Object value;

            @Override
            public synchronized Object get() {
                if (value == null) {
                    value = ((ValueProvider) instance).get();
                }
                return value;
            }
        };
    }
}
