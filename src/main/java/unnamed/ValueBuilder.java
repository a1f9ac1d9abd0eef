/*
 * Builds ValueMessage instances, starting from the given default instance.
 */
package unnamed;

/** Builder of ValueMessage. */
public final class ValueBuilder extends AbstractMessageBuilder {
    public ValueBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
