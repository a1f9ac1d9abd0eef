package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One item: as a map item, its key and display name in the data set it belongs to, its attributes
 * (attribute name to value), its quick facts and the values it answers to; as a stored message,
 * an entry of a record's repeated item list.
 */
public final class Item extends GeneratedMessageBase {
    private static final Item DEFAULT_INSTANCE;
    public final DataSet dataSet;
    public final String key;
    public final String name;
    public final HashMap attributes = new HashMap();
    public final ArrayList facts = new ArrayList();
    public final ArrayList values = new ArrayList();

    static {
        GeneratedMessageBase.registerDefaultInstance(Item.class, DEFAULT_INSTANCE = new Item());
    }

    public Item() {
        this(null, "", "");
    }

    public Item(DataSet dataSet, String key, String name) {
        this.dataSet = dataSet;
        this.key = key;
        this.name = name;
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new Item();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
