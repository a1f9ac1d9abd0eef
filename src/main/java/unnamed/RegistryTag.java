package unnamed;

/** The shared marker of the message-info registry; loading it sets up the registry's statics. */
public final class RegistryTag {
    public static final RegistryTag INSTANCE = new RegistryTag();

    private RegistryTag() {}
}
