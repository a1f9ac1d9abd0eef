/*
 * Message type with a label and a description, both starting as empty strings rather than null,
 * read through plain getters. Its default instance is built and registered when the class loads.
 * dynamicMethod maps operation numbers to a new instance, a SharedMessageBuilder on the default,
 * the default itself, or a lazily created parser.
 */
package unnamed;

public final class DescribedMessage extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final DescribedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String label = "";
    private String description = "";

    static {
        DescribedMessage describedMessage;
        DEFAULT_INSTANCE = describedMessage = new DescribedMessage();
        GeneratedMessageBase.registerDefaultInstance(DescribedMessage.class, describedMessage);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // methodToInvoke is shifted down by one, so 5 returns a SharedMessageBuilder and 7 falls
        // through case 6 to the parser code after the switch.
        switch (methodToInvoke - 1) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                DescribedMessage describedMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(describedMessage, "", objectArray);
            }
            case 3: {
                return new DescribedMessage();
            }
            case 4: {
                return new SharedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: 
        }
        // Parser is created lazily and shared by all instances.
        MessageParser parser = PARSER;
        // The volatile read avoids locking once the parser exists, and the second read inside the
        // lock ensures only one parser is stored.
        if (parser == null) {
            synchronized (DescribedMessage.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new ParserWrapper(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
                return parser;
            }
        }
        return parser;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }
}
