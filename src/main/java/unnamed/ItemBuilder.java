/*
 * Builder that adds items to an ItemContainer message, calling ensureMutable before each add so
 * the write goes to a writable message.
 */
package unnamed;

public final class ItemBuilder extends AbstractMessageBuilder {
    public final void addItem(final Item item) {
        this.ensureMutable();
        ItemContainer.addItem((ItemContainer)this.message, item);
    }
    public ItemBuilder(final GeneratedMessageBase message) {
        super(message);
    }
}
