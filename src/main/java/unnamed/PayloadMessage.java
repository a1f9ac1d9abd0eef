/*
 * Message holding an int mode and value. Its static block registers one default instance, and
 * dynamicMethod answers the base class's numbered requests with that instance, new instances,
 * builders or a shared parser.
 */
package unnamed;

/** The redaction payload of an upload request message: its mode and value. */
public final class PayloadMessage extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final PayloadMessage DEFAULT_INSTANCE;
    private int mode;
    private int value;

    static {
        PayloadMessage msg = DEFAULT_INSTANCE = new PayloadMessage();
        // Registered as soon as the class loads, so it can be looked up by class from then on.
        GeneratedMessageBase.registerDefaultInstance(PayloadMessage.class, msg);
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers start at 1, so request 1 maps to case 0, and request 2 (ordinal 1) has
        // no case of its own.
        int ordinal = method - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new PayloadMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read plus a second check under the class lock ensure that every
                // caller gets the same ParserWrapper.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PayloadMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
