package unnamed;

/**
 * A provider that may arrive later: until provide() swaps one in, provider is EMPTY and handler is
 * the code waiting for it.
 */
public final class DeferredProvider implements ValueProvider {
    public static final ValueProvider EMPTY = new DeferredProvider(null, null);

    public DeferredHandler handler;
    public volatile ValueProvider provider;

    public DeferredProvider(DeferredHandler handler, ValueProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ValueProvider current = provider;
        return current == null || current == EMPTY ? null : current.get();
    }
}
