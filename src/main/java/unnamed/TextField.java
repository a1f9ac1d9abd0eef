/*
 * Protocol-buffer style message with one string field: a shared default instance is registered
 * when the class loads, setText marks the field present in a bit field, and dynamicMethod answers
 * the runtime's requests for a new instance, a builder, the default instance or a lazily built
 * parser.
 */
package unnamed;

/** A message holding one text value. */
public final class TextField extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final TextField DEFAULT_INSTANCE;
    private int bitField0;
    private String text = "";

    static {
        TextField textField;
        DEFAULT_INSTANCE = textField = new TextField();
        GeneratedMessageBase.registerDefaultInstance(TextField.class, textField);
    }

    public static TextField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        // Throws NullPointerException on null before any state changes, so a failed call leaves
        // the presence bit and value untouched.
        text.getClass();
        // Bit 0 records that the text was set explicitly.
        this.bitField0 |= 1;
        this.text = text;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The switch works on methodToInvoke minus one, so for example 7 reaches the parser case;
        // 2 and any value outside 1 to 7 throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new TextField();
            case 4:
                return new TextFieldBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once into a local and checked again under the class
                // lock, so concurrent first callers all get the same single ParserWrapper.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TextField.class) {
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
