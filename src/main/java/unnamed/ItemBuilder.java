package unnamed;

public final class ItemBuilder extends MessageBuilder {
    public final void addItem(final Item item) {
        this.ensureMutable();
        ItemContainer.addItem((ItemContainer)this.instance, item);
    }
    public ItemBuilder(final MessageBase message) {
        super(message);
    }
}
