package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Two type mapping tables, filled by plugins: primary maps one way, secondary the other. */
public final class TypeMappings {
    public final Map primary = new HashMap();
    public final Map secondary = new HashMap();

    /** Builds the tables by applying each plugin in turn. */
    public static TypeMappings build(Iterable<TypePlugin> plugins) {
        TypeMappings mappings = new TypeMappings();
        for (TypePlugin plugin : plugins) {
            plugin.apply(mappings);
        }
        return mappings;
    }
}
