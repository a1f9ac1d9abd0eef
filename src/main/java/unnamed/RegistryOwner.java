package unnamed;

/**
 * Owns the PreferenceStore in which saved state is registered.
 */
public interface RegistryOwner {
    PreferenceStore getPreferenceStore();
}
