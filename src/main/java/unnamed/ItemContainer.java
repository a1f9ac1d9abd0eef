/*
 * A message type with a growable list of Item messages and one shared default instance registered
 * at class load. addItem appends to a container's list, copying the list first when it is fixed.
 * dynamicMethod answers the base class's requests for metadata, new instances, builders and a
 * lazily built parser.
 */
package unnamed;

/** A message holding a repeated list of items. */
public final class ItemContainer extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final ItemContainer DEFAULT_INSTANCE;
    private MessageList items = ArrayMessageList.EMPTY;

    static {
        ItemContainer container;
        DEFAULT_INSTANCE = container = new ItemContainer();
        GeneratedMessageBase.registerDefaultInstance(ItemContainer.class, container);
    }

    public static ItemContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final MessageList getItems() {
        return this.items;
    }

    public static void addItem(ItemContainer container, Item item) {
        // Throws NullPointerException when item is null, before the list is touched.
        item.getClass();
        MessageList list = container.items;
        // A list that is not modifiable is swapped for a mutable copy, stored back in the
        // container so later adds append to it directly.
        if (!((BaseMessageList) list).modifiable) {
            list = ListUtils.mutableCopyOf(list);
            container.items = list;
        }
        list.add(item);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests count from 1: 1 gives byte 1, 3 the field info, 4 a new container, 5 a builder,
        // 6 the default, 7 the parser; 2 and any other number throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 3:
                return new ItemContainer();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is checked again under the class lock, so the parser is
                // built at most once even with concurrent callers.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ItemContainer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
