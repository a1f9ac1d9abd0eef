/*
 * Holds one boolean flag, created from the shared config store and defaulting to true.
 */
package unnamed;

public final class FeatureFlags {

  public static final BooleanFlag sessionsFixBackgroundEngagement = ServerTokenHolder.configStore
    .createFetcher(
      "measurement.client.sessions.enable_fix_background_engagement",
      true
    );
}
