/*
 * Declares one boolean flag, default false, fetched from the shared config store.
 */
package unnamed;

public final class MeasurementFlags2 {
  public static final BooleanFlag disableFirebaseInstanceId = ServerTokenHolder.configStore.createFetcher("measurement.integration.disable_firebase_instance_id", false);
}
