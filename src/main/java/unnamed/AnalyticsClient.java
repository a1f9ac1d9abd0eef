package unnamed;

/**
 * The measurement service as analytics tasks see it: the binder to the event service that logs
 * events and answers user property queries.
 */
public class AnalyticsClient extends ActionService {
    public EventServiceBinder binder;

    public AnalyticsClient(MeasurementClient client, EventServiceBinder binder) {
        super(client);
        this.binder = binder;
    }
}
