package unnamed;

/**
 * Builder over a ProtoMessage that adds nothing to AbstractMessageBuilder.
 */
public final class ProtoWrapper extends AbstractMessageBuilder {

    public ProtoWrapper(ProtoMessage message) {
        super(message);
    }
}
