package unnamed;

/** The full extension registry class when the app carries one; null with the lite runtime alone. */
public final class RegistryFactory {
    public static final Class registryClass = find("com.google.protobuf.ExtensionRegistry");

    private RegistryFactory() {
    }

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
