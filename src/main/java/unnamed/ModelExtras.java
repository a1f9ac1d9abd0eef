package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extra values a view model factory may read while creating a model, such as the
 * Application under AppViewModelFactory.applicationKey.
 */
public class ModelExtras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public ModelExtras() {
    }

    public ModelExtras(ModelExtras initial) {
        if (initial != null) {
            map.putAll(initial.map);
        }
    }

    public final Object get(Object key) {
        return map.get(key);
    }

    public final void set(Object key, Object value) {
        map.put(key, value);
    }

    public final Map<Object, Object> asMap() {
        return map;
    }
}
