package unnamed;

/** Stored per-app configurations; a record's primary slot holds the config bytes. */
public interface ConfigDatabase {
    DbRecord getConfigRecord(String appId);
}
