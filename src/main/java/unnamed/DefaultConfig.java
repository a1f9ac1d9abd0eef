/*
 * Builds one shared ThemeConfig at class load from ServerTokenHolder.configStore and 81.
 */
package unnamed;

public final class DefaultConfig {

    public static final ThemeConfig defaultSettings;

    static {
        TypedHolder configStore = ServerTokenHolder.configStore;
        defaultSettings = new ThemeConfig(configStore, 81);
    }

}
