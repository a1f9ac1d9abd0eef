package unnamed;

/** Holds a {@link Config} object. */
public final class ConfigHolder {
	/**
	 * Set once at construction; the reference cannot change.
	 */
	public final Config config;

	public ConfigHolder(final Config config) {
		this.config = config;
	}
}
