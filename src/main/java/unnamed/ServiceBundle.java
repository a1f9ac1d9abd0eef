package unnamed;

/** The parts a measurement service instance is made of, gathered for one use. */
public final class ServiceBundle {
    public final FieldSet2 fields;
    public final BillingRequest request;
    public final Object registry;
    public final ConfigSettings config;
    public final DataSeries series;

    public ServiceBundle(FieldSet2 fields, BillingRequest request, Object registry, ConfigSettings config, DataSeries series) {
        this.fields = fields;
        this.request = request;
        this.registry = registry;
        this.config = config;
        this.series = series;
    }
}
