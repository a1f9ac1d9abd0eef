/*
 * Holds three optional message fields and records in bitField which ones were set (1 payload, 2
 * legend, 4 secret). The static block builds the shared default instance and registers it with
 * GeneratedMessageBase. That base then calls dynamicMethod to get the parser, builders and default
 * instance, and newBuilder goes through the default.
 */
package unnamed;

import java.util.Objects;

/** The upload request message: the redaction payload, and the legend and app secret when present. */
public final class Request extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final Request DEFAULT_INSTANCE;
    private int bitField;
    private PayloadMessage payload;
    /**
     * Unset strings read as empty, and the setters reject null, so the getters never return null
     * for these two fields.
     */
    private String legend = "";
    private String secret = "";

    static {
        Request msg = DEFAULT_INSTANCE = new Request();
        GeneratedMessageBase.registerDefaultInstance(Request.class, msg);
    }

    public final PayloadMessage getPayload() {
        return this.payload;
    }

    public final String getLegend() {
        return this.legend;
    }

    public final String getSecret() {
        return this.secret;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves both the field and its
     * bit as they were.
     */
    public final void setPayload(PayloadMessage value) {
        Objects.requireNonNull(value);
        this.payload = value;
        this.bitField |= 1;
    }

    public final void setLegend(String value) {
        Objects.requireNonNull(value);
        this.bitField |= 2;
        this.legend = value;
    }

    public final void setSecret(String value) {
        Objects.requireNonNull(value);
        this.bitField |= 4;
        this.secret = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based; for example, method 7 becomes ordinal 6 and returns the parser.
        int ordinal = method - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new Request();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is read once without the lock and again under it, so
                // concurrent callers all get the same ParserWrapper and only one is created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (Request.class) {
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
