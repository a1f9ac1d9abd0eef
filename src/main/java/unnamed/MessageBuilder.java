/*
 * Adds nothing to AbstractMessageBuilder beyond passing the message to its constructor.
 */
package unnamed;

public final class MessageBuilder
extends AbstractMessageBuilder {
    public MessageBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
