/*
 * Adds nothing to its base and only hands the default instance up.
 */
package unnamed;

/** Builder of PurchaseRecord2. */
public final class PurchaseRecordBuilder extends AbstractMessageBuilder {
    public PurchaseRecordBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
