package unnamed;

import com.google.gson.Gson;

import java.util.Map;

/**
 * When a pushed notification applies, from its "cond" JSON: mode 0 skips activated installs and
 * mode 1 unactivated ones (2 sends to all); install and last_launch (seconds) skip installs made
 * after, or launched since, those times. Absent keys keep mode 2 and times 0.
 */
public final class Condition {
    public int mode = 2;
    public long lastLaunch;
    public long install;

    public Condition() {
    }

    public Condition(String json) {
        Map map = new Gson().fromJson(json, Map.class);
        if (map.containsKey("mode")) {
            mode = Conversions.toInt(map.get("mode"));
        }
        if (map.containsKey("last_launch")) {
            lastLaunch = Double.valueOf(map.get("last_launch").toString()).longValue();
        }
        if (map.containsKey("install")) {
            install = Double.valueOf(map.get("install").toString()).longValue();
        }
    }
}
