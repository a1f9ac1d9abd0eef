/*
 * Holds one shared default Header, registered with GeneratedMessageBase when the class loads, and
 * answers the base class's numbered requests through dynamicMethod, making its parser only when
 * first asked for.
 */
package unnamed;

/** The header message of a ConfigMessage; none of its fields are read here. */
public final class Header extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final Header DEFAULT_INSTANCE;

    static {
        Header header;
        DEFAULT_INSTANCE = header = new Header();
        GeneratedMessageBase.registerDefaultInstance(Header.class, header);
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases are offset by one: methodToInvoke 1 gives the byte 1, 3 the message info with an
        // empty string and no objects, 4 a new Header, 5 a builder, 6 the default instance and 7
        // the parser; 2 and any other number throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new Header();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER means racing threads create at
                // most one ParserWrapper, and the second read under the lock picks up one another
                // thread stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (Header.class) {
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
