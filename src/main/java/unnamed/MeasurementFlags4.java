/*
 * Registers one boolean flag on ConfigModel.DEFAULT with a default of false.
 */
package unnamed;

public final class MeasurementFlags4 {
    public static final BooleanFlag removeConflictingFirstPartyApis =
            ConfigModel.DEFAULT.defineBooleanFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
