/*
 * Keeps one default instance, registered with LiteMessage when the class loads. dispatch answers
 * numbered requests with a byte 1, an info with an empty object list, a new message, a builder, or
 * the default instance.
 */
package unnamed;

/** A message nested in BillingSettingsMessage; none of its fields are read here. */
public final class NestedMessage extends LiteMessage {
    private static final NestedMessage DEFAULT_INSTANCE;

    static {
        NestedMessage message = new NestedMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.register(NestedMessage.class, message);
    }

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i) {
        // The request is shifted down by one, so an i of 2, below 1 or above 6 reaches the
        // exception.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new NestedMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
