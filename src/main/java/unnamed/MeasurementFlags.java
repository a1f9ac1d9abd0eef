/*
 * Creates three Flag fetchers from the shared ServerTokenHolder.configStore holder, each keyed by
 * a measurement.audience setting name, with false passed as its second argument.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag refreshEventCountFilters;
    public static final Flag useBundleEndTimestampForNonSequenceFilters;
    public static final Flag useBundleTimestampForEventCountFilters;

    /**
     * Runs once, when the class is first used, so all three fields are set before any read.
     */
    static
    {
        final TypedHolder holder = ServerTokenHolder.configStore;
        refreshEventCountFilters = holder.createFetcher("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequenceFilters = holder.createFetcher("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = holder.createFetcher("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }

}
