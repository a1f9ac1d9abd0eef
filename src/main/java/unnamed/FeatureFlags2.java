/*
 * Holds one boolean flag from the shared config store, defaulting to false.
 */
package unnamed;

public final class FeatureFlags2 {
    public static final BooleanFlag adviceFlag = ServerTokenHolder.configStore.createFetcher("45752928", false);
}
