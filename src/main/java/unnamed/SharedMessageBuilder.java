package unnamed;

/** Builder shared by the label/description messages. */
public final class SharedMessageBuilder extends AbstractMessageBuilder {
    public SharedMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
