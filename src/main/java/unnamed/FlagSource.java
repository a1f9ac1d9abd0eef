package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Where flag values are looked up by name; a name with no stored value reads as null. */
public final class FlagSource {
    public static final FlagSource INSTANCE = new FlagSource();

    private final Map<String, Object> values = new HashMap<>();

    public synchronized Object lookup(String name) {
        return values.get(name);
    }

    public synchronized void put(String name, Object value) {
        values.put(name, value);
    }
}
