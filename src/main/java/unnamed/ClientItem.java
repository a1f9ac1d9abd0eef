/*
 * A message type with no fields. It follows the generated-message pattern, in which dynamicMethod
 * picks a behaviour by number. The default instance is made and registered once, when the class
 * loads. The parser is created lazily the first time it is asked for.
 */
package unnamed;

/** An item of a ClientConfig's repeated field; none of its fields are read here. */
public final class ClientItem extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final ClientItem DEFAULT_INSTANCE;

    static {
        ClientItem instance;
        DEFAULT_INSTANCE = instance = new ClientItem();
        GeneratedMessageBase.registerDefaultInstance(ClientItem.class, instance);
    }

    public static ClientItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one. Code 1 gives the initialised flag 1, 3 the empty schema,
        // 4 a new instance, 5 a builder, 6 the default and 7 the parser. Code 2 and any other code
        // throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ClientItem();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field means concurrent first calls all
                // get the same parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ClientItem.class) {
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
