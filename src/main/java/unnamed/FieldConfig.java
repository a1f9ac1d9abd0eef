/*
 * Reads a field description from a Gson tree map. name, type, label and value are copied as
 * strings when their keys are present and stay empty strings otherwise, and items is parsed from a
 * JSON string.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public final class FieldConfig {
    public String name;
    public String type;
    public String label;
    public String value;
    public List items;

    public FieldConfig(LinkedTreeMap map) {
        this.name = "";
        this.type = "";
        this.label = "";
        this.value = "";
        if (map.containsKey("name")) {
            this.name = (String) map.get("name");
        }
        if (map.containsKey("type")) {
            this.type = (String) map.get("type");
        }
        if (map.containsKey("label")) {
            this.label = (String) map.get("label");
        }
        if (map.containsKey("value")) {
            this.value = (String) map.get("value");
        }
        // items starts as an empty list. Gson parses into the runtime class of that list, a raw
        // ArrayList of untyped values. A non-string items entry or malformed JSON throws inside
        // the try, and the exception is caught, leaving the empty list in place.
        ArrayList itemsList = new ArrayList();
        this.items = itemsList;
        if (map.containsKey("items")) {
            try {
                String itemsValue = (String) map.get("items");
                ArrayList socialList = new Gson().fromJson(itemsValue, ((ArrayList) this.items).getClass());
                this.items = socialList;
            } catch (Exception ignored) {
                // items stays an empty list when it cannot be parsed
            }
        }
    }
}
