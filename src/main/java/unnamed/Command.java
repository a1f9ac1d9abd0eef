package unnamed;

import com.google.gson.Gson;

import java.util.Map;

/**
 * What a pushed notification asks the app to do, from its "cmd" JSON: "action" an activation key
 * to check, "billing" to sync the profile with the server, and "persist" to store "persist_value"
 * as the _takov_ setting. Absent keys do nothing.
 */
public final class Command {
    public String action = "";
    public boolean billing;
    public boolean persist;
    public boolean persistValue;

    public Command() {
    }

    public Command(String json) {
        Map map = new Gson().fromJson(json, Map.class);
        if (map.containsKey("action")) {
            action = map.get("action").toString();
        }
        billing = isTrue(map.get("billing"));
        persist = isTrue(map.get("persist"));
        persistValue = isTrue(map.get("persist_value"));
    }

    private static boolean isTrue(Object value) {
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
