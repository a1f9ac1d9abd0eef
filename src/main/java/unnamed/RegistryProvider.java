package unnamed;

/** Supplies the registry that the transport services are built from. */
public interface RegistryProvider {
    Object get();
}
