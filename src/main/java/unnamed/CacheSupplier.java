package unnamed;

public final class CacheSupplier implements ComponentFactory {
	public final PreferenceStore cache = new PreferenceStore((byte) 10);

	@Override // unnamed.ComponentFactory
	public final Component create() {
		return new CachedComponent(cache);
	}
}
