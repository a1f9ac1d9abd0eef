/*
 * Adds no behaviour; all building is inherited from AbstractMessageBuilder.
 */
package unnamed;

/** Builder of Event. */
public final class EventBuilder extends AbstractMessageBuilder {
    public EventBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
