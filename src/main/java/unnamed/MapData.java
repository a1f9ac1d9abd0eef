package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One map of the map game as read from its asset: the group and item names, item colours,
 * attribute descriptions and the items themselves.
 */
public final class MapData {
    public String groupName;
    public String itemName;
    public String itemPluralName;
    public List itemColors;
    public Map attributes;
    public Map groupAttributes;
    public List items;
}
