package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A named set of map items read from the map data: the items with their keys in the same order,
 * the groups (group name to member item keys) with their label, main group and group types, the
 * extra groups (each item under its name, listed after the groups in study mode), the attribute
 * types (attribute name to type, e.g. FILE) and the singular and plural words for an item.
 */
public final class DataSet {
    public final String name;
    public String itemName = "";
    public String itemPluralName = "";
    public final ArrayList items = new ArrayList();
    public final ArrayList itemNames = new ArrayList();
    /** The game modes: the main group (the places themselves), each attribute, Facts and "Group of". */
    public final ArrayList modes = new ArrayList();
    public final LinkedHashMap groups = new LinkedHashMap();
    public final HashMap types = new HashMap();
    public String label = "";
    public String mainGroup = "";
    public final HashMap groupTypes = new HashMap();
    public final LinkedHashMap extraGroups = new LinkedHashMap();

    public DataSet(String name) {
        this.name = name;
    }

    /** The modes, each after the prefix, Study first when asked (a study has no score). */
    public final ArrayList listWithPrefix(String prefix, boolean withStudy) {
        ArrayList names = new ArrayList(modes);
        if (withStudy) {
            names.add(0, "Study");
        }
        ArrayList list = new ArrayList(names.size());
        for (Object itemName : names) {
            list.add(prefix + itemName);
        }
        return list;
    }

    /** The modes (Study first when asked) that contain the filter, ignoring case; "" gives every mode. */
    public final ArrayList namesMatching(String filter, boolean withStudy) {
        ArrayList list = new ArrayList();
        for (Object mode : listWithPrefix("", withStudy)) {
            if (((String) mode).toLowerCase().contains(filter.toLowerCase())) {
                list.add(mode);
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
