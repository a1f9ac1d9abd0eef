package unnamed;

/** Adds entries to type mapping tables; DEFAULT maps each primitive type to its wrapper and back. */
public interface TypePlugin {
    TypePlugin DEFAULT = mappings -> {
        Class[] primitives = {boolean.class, byte.class, char.class, short.class, int.class, long.class,
                float.class, double.class, void.class};
        Class[] wrappers = {Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class,
                Float.class, Double.class, Void.class};
        for (int i = 0; i < primitives.length; i++) {
            mappings.primary.put(primitives[i], wrappers[i]);
            mappings.secondary.put(wrappers[i], primitives[i]);
        }
    };

    void apply(TypeMappings mappings);
}
