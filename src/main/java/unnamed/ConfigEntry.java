package unnamed;

public final class ConfigEntry {
	public ConfigValue value;
	public String key;
}
