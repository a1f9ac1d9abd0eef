package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the view models of one screen by key, so they outlive configuration changes and are
 * cleared when the screen is finished for good.
 */
public class ModelStore {
    public final LinkedHashMap<String, BaseSettingsHolder> map = new LinkedHashMap<>();

    public final BaseSettingsHolder get(String key) {
        return map.get(key);
    }

    public final void put(String key, BaseSettingsHolder model) {
        BaseSettingsHolder old = map.put(key, model);
        if (old != null && old != model) {
            old.clear();
        }
    }

    public final void clear() {
        for (BaseSettingsHolder model : new ArrayList<>(map.values())) {
            model.clear();
        }
        map.clear();
    }
}
