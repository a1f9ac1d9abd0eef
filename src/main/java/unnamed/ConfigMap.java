package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map field of a message: it may be changed until frozen, after which a copy is changed. */
public final class ConfigMap extends LinkedHashMap {
    public boolean mutable = true;

    public ConfigMap() {
    }

    public ConfigMap(Map map) {
        super(map);
    }

    public ConfigMap copyMutable() {
        return isEmpty() ? new ConfigMap() : new ConfigMap(this);
    }

    public void freeze() {
        mutable = false;
    }
}
