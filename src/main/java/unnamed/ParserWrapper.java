package unnamed;

/** The parser each message type creates lazily around its default instance. */
public final class ParserWrapper implements MessageParser {
    public final GeneratedMessageBase defaultInstance;

    public ParserWrapper(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final GeneratedMessageBase getDefaultInstance() {
        return defaultInstance;
    }
}
