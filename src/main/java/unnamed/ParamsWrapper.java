/*
 * Builder that wraps a given generated message through AbstractMessageBuilder.
 */
package unnamed;

public final class ParamsWrapper extends AbstractMessageBuilder {
    public ParamsWrapper(GeneratedMessageBase message_) {
        super(message_);
    }
}
