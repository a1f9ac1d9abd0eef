package unnamed;

/** A class registry that knows no class; it stands last in a group so lookups fall through it. */
public final class SeedModel implements ClassRegistry {
    public final byte kind;

    public SeedModel(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isRegistered(Class messageType) {
        return false;
    }

    @Override
    public RawMessageInfo findAdapter(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
