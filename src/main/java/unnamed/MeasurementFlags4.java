/*
 * Registers one boolean flag on the shared config store with a default of false.
 */
package unnamed;

public final class MeasurementFlags4 {
    public static final BooleanFlag removeConflictingFirstPartyApis =
            ServerTokenHolder.configStore.createFetcher("measurement.remove_conflicting_first_party_apis.dev", false);
}
