/*
 * Holds one boolean flag, created from the shared config store with a default of false when the
 * class is initialised.
 */
package unnamed;

public final class ExperimentFlags2 {
    public static final BooleanFlag experimentFlag = ServerTokenHolder.configStore.createFetcher("45767976", false);
}
