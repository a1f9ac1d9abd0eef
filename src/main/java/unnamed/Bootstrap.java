/*
 * Loading the class builds one module from a new ModuleConfig.
 */
package unnamed;

public final class Bootstrap extends BaseModule {
	static {
		ModuleConfig config = new ModuleConfig();
		new Bootstrap(config);
	}

	public Bootstrap(ModuleConfig config) {
		super(config);
	}
}
