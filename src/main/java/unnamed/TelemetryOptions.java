package unnamed;

/** Options of a telemetry logging client: the API its events are counted under. */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
