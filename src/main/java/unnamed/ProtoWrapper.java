package unnamed;

/**
 * Builder over a ProtoMessage that adds nothing to MessageBuilderBase.
 */
public final class ProtoWrapper extends MessageBuilderBase {

    public ProtoWrapper(ProtoMessage message) {
        super(message);
    }
}
