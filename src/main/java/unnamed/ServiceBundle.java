package unnamed;

/** The parts the transport runtime is made of: its fields, request, registry, settings and data. */
public final class ServiceBundle {
    public final FieldSet2 fields;
    public final BillingRequest request;
    public final Registry registry;
    public final ConfigSettings settings;
    public final DataSeries data;

    public ServiceBundle(FieldSet2 fields, BillingRequest request, Registry registry, ConfigSettings settings, DataSeries data) {
        this.fields = fields;
        this.request = request;
        this.registry = registry;
        this.settings = settings;
        this.data = data;
    }
}
