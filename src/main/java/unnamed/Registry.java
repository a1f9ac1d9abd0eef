package unnamed;

/**
 * The providers the event uploader is built from: the clocks, the preference and configuration
 * providers and the record of the upload work. It supplies itself.
 */
public final class Registry implements RegistryProvider {
    public ValueProvider clockProvider;
    public ValueProvider preferenceProvider;
    public DbRecord record;
    public ValueProvider dataProvider;
    public ValueProvider secondaryProvider;

    @Override
    public Object get() {
        return this;
    }
}
