/*
 * Keeps one default instance, registered with the base class as the class loads, and answers the
 * base class's numbered requests in dynamicMethod. The answers are a constant byte, a description
 * with no fields, a new instance, a builder over the default, the default itself, or a parser
 * shared by every caller.
 */
package unnamed;

/** An entry of a PurchaseRecord2's repeated entries field; none of its fields are read here. */
public final class PurchaseEntry extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final PurchaseEntry DEFAULT_INSTANCE;

    static {
        PurchaseEntry instance;
        DEFAULT_INSTANCE = instance = new PurchaseEntry();
        GeneratedMessageBase.registerDefaultInstance(PurchaseEntry.class, instance);
    }

    public static PurchaseEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Request n lands on case n-1. Request 2 and any value outside 1 to 7 reach default and
        // throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new PurchaseEntry();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PurchaseEntry.class) {
                        // Reading again under the class lock keeps two racing threads from each
                        // storing its own wrapper, and volatile lets readers that skip the lock
                        // see the stored one.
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
