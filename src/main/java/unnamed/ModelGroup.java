/*
 * Combines several class registries into one: isRegistered and findAdapter each walk the array in
 * order and use the first registry that reports the class. DEFAULT has an empty array, so it knows
 * no class.
 */
package unnamed;

/** Class registries asked in order: a class is known to the group when one of them knows it. */
public final class ModelGroup implements ClassRegistry {
    public static final ModelGroup DEFAULT = new ModelGroup(new ClassRegistry[0], (byte) 14);

    public final ClassRegistry[] registries;
    public final byte kind;

    public ModelGroup(ClassRegistry[] registries, byte kind) {
        this.registries = registries;
        this.kind = kind;
    }

    @Override
    public boolean isRegistered(Class messageType) {
        for (ClassRegistry registry : registries) {
            if (registry.isRegistered(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RawMessageInfo findAdapter(Class messageType) {
        for (ClassRegistry registry : registries) {
            if (registry.isRegistered(messageType)) {
                return registry.findAdapter(messageType);
            }
        }
        // Reached when no registry knows the class, which includes every call on an empty group.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
