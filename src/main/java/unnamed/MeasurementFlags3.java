/*
 * Declares one boolean flag from the shared config store, defaulting to false.
 */
package unnamed;

public final class MeasurementFlags3 {
    public static final BooleanFlag deepLinkReferrerFlag = ServerTokenHolder.configStore.createFetcher("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
