package unnamed;

/** Settings part of a service bundle. */
public final class ConfigSettings {
}
