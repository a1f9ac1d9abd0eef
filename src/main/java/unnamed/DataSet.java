package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A named set of map items read from the map data: the items with their keys in the same order,
 * the groups (group name to member item keys) with their label, main group and group types, the
 * extra groups, the attribute types (attribute name to type, e.g. FILE) and the singular and
 * plural words for an item.
 */
public final class DataSet {
    public final String name;
    public String itemName = "";
    public String itemPluralName = "";
    public final ArrayList items = new ArrayList();
    public final ArrayList itemNames = new ArrayList();
    public final LinkedHashMap groups = new LinkedHashMap();
    public final HashMap types = new HashMap();
    public String label = "";
    public String mainGroup = "";
    public final HashMap groupTypes = new HashMap();
    public final LinkedHashMap extraGroups = new LinkedHashMap();

    public DataSet(String name) {
        this.name = name;
    }

    /** The item names, each after the prefix; sorted alphabetically when asked, else in file order. */
    public final ArrayList listWithPrefix(String prefix, boolean sorted) {
        ArrayList names = new ArrayList(itemNames);
        if (sorted) {
            Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        }
        ArrayList list = new ArrayList(names.size());
        for (Object itemName : names) {
            list.add(prefix + itemName);
        }
        return list;
    }

    /** The item names that contain the filter, in file order; an empty filter gives every name. */
    public final ArrayList namesMatching(String filter, boolean ignoreCase) {
        String wanted = ignoreCase ? filter.toLowerCase() : filter;
        ArrayList list = new ArrayList();
        for (Object itemName : itemNames) {
            String candidate = ignoreCase ? ((String) itemName).toLowerCase() : (String) itemName;
            if (candidate.contains(wanted)) {
                list.add(itemName);
            }
        }
        return list;
    }

    /** The group names, in file order, as a new list the caller may change. */
    public final List<String> groupNames() {
        return new ArrayList<String>(groups.keySet());
    }

    /** The item of that name, ignoring case, or null. */
    public final Item findByName(String itemName) {
        for (Object element : items) {
            Item item = (Item) element;
            if (item.name.equalsIgnoreCase(itemName)) {
                return item;
            }
        }
        return null;
    }
}
