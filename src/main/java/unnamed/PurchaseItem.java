/*
 * Works like PurchaseEntry. One default instance is registered when the class loads, and
 * dynamicMethod maps each numbered request to a constant, an empty field description, a fresh
 * object, a builder, that default or a single lazily made parser.
 */
package unnamed;

/** An item of a PurchaseRecord2's repeated items field; none of its fields are read here. */
public final class PurchaseItem extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final PurchaseItem DEFAULT_INSTANCE;

    static {
        PurchaseItem instance;
        DEFAULT_INSTANCE = instance = new PurchaseItem();
        GeneratedMessageBase.registerDefaultInstance(PurchaseItem.class, instance);
    }

    public static PurchaseItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifting by one sends request 1 to case 0 and request 7 to case 6. Request 2 has no
        // case, so it throws like any unknown number.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new PurchaseItem();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PurchaseItem.class) {
                        // A second check inside the lock makes sure only one ParserWrapper is ever
                        // stored, and the volatile field publishes it to readers that skip the
                        // lock.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
