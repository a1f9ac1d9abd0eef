package unnamed;

import java.util.HashMap;
import java.util.Map;

/** JSON encoding setup: encoders by class for objects and for plain values, a fallback, and whether nulls are left out. */
public final class JsonEncoderConfig {
    public final Map<Class, ValueEncoder> objectEncoders = new HashMap<>();
    public final Map<Class, ValueEncoder> valueEncoders = new HashMap<>();
    public ValueEncoder fallbackEncoder;
    public boolean ignoreNullValues;
}
