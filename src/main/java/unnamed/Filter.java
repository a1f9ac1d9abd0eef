/*
 * Declares a stored message type that has no fields of its own and one shared default instance.
 * The static initializer registers that instance with GeneratedMessageBase, and dynamicMethod
 * answers numbered requests.
 */
package unnamed;

/** A stored filter message: what a record's listing is narrowed by. */
public final class Filter extends GeneratedMessageBase {
    private static final Filter DEFAULT_INSTANCE;

    static {
        // The assignment inside the call's argument sets DEFAULT_INSTANCE before it is registered.
        // This runs once, when the class loads.
        GeneratedMessageBase.registerDefaultInstance(Filter.class, DEFAULT_INSTANCE = new Filter());
    }

    public static Filter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Subtracting 1 maps requests 1 to 6 onto cases 0 to 5. For example, request 4 lands on
        // case 3 and returns a fresh Filter. Request 2 (case 1), and any number outside that
        // range, falls to default and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new Filter();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
