/*
 * Message type for the LiteMessage runtime: the static block creates one shared default instance
 * and registers it under this class, and dispatch answers the runtime's numbered requests.
 */
package unnamed;

public final class BillingSettingsMessage extends LiteMessage {
    private static final BillingSettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private NestedMessage firstMessage;
    private NestedMessage secondMessage;
    private int numericValue;
    static {
        BillingSettingsMessage messageLite = new BillingSettingsMessage();
        DEFAULT_INSTANCE = messageLite;
        LiteMessage.register(BillingSettingsMessage.class, messageLite);
    }


    @Override
    public final Object dispatch(int i) {
        // Requests are shifted down by one: i=1 returns the byte 1, i=3 schema info, i=4 a new
        // message, i=5 a builder and i=6 the shared default.
        switch (i-1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {
                        "",
                        "",
                        "",
                        "",
                        EnumVerifier.INSTANCE
                };
                return new RawMessageInfo(BillingSettingsMessage.DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BillingSettingsMessage();
            case 4:
                return new MessageBuilder(BillingSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return BillingSettingsMessage.DEFAULT_INSTANCE;
            default:
                // throw null raises NullPointerException for every other request, i=2 included.
                throw null;
        }
    }
}
