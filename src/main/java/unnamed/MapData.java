package unnamed;

import java.util.ArrayList;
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

    /** The names of the items, which are also the names of their regions in the map's SVG. */
    public ArrayList getItems() {
        ArrayList names = new ArrayList();
        for (Object item : items) {
            names.add(((MapItem) item).name);
        }
        return names;
    }
}
