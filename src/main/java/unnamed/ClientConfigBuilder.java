/*
 * Builds ClientConfig messages, starting from the given default message instance.
 */
package unnamed;

/** Builder of ClientConfig. */
public final class ClientConfigBuilder extends AbstractMessageBuilder {
    public ClientConfigBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
