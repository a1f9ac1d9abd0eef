/*
 * Message type with label and description strings that start empty; only the label has a getter.
 * The default instance is created and registered at class load. dynamicMethod maps operation
 * numbers to a new instance, a SharedMessageBuilder on the default, the default itself, or a
 * shared parser.
 */
package unnamed;

public final class LabelMessage extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final LabelMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String label = "";
    private String description = "";

    static {
        LabelMessage labelMessage;
        DEFAULT_INSTANCE = labelMessage = new LabelMessage();
        GeneratedMessageBase.registerDefaultInstance(LabelMessage.class, labelMessage);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // With the shift by one, methodToInvoke 4 yields a new LabelMessage and 6 the default
        // instance, while 7 continues past the switch to the parser.
        switch (methodToInvoke - 1) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                LabelMessage labelMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(labelMessage, "", objectArray);
            }
            case 3: {
                return new LabelMessage();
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
        // Locking only while the parser is still null keeps later calls cheap, and the recheck
        // stops two threads from each storing their own.
        if (parser == null) {
            synchronized (LabelMessage.class) {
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
}
