/*
 * Declares three measurement flags that read through the FlagBuilder in
 * ServerTokenHolder.configStore.value.
 */
package unnamed;

/** Measurement flags read by the background and cleanup tasks. */
public final class Flags {
    public static final Flag SGTM_ENABLED = new FlagValue("measurement.sgtm.client.upload_on_backgrounded", (FlagBuilder) ServerTokenHolder.configStore.value, false);
    /**
     * The default is a Long, so the type check in get ignores a stored Integer for this name.
     */
    public static final Flag SGTM_LATENCY = new FlagValue("measurement.sgtm.upload.min_delay_after_background", (FlagBuilder) ServerTokenHolder.configStore.value, 600000L);
    public static final Flag STALE_URI_TTL = new FlagValue("measurement.rb.max_trigger_uris_age_millis", (FlagBuilder) ServerTokenHolder.configStore.value, 2592000000L);

    private Flags() {
    }
}
