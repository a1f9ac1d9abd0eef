package unnamed;

/** Supplies the current configuration: as the settings object (get) or as the upload config (getConfig). */
public interface ConfigProvider {
    Object get();

    Config2 getConfig();
}
