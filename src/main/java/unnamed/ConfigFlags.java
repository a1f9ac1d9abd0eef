package unnamed;

/** Upload and engagement flags: status codes that mean back off, and the engagement interval. */
public final class ConfigFlags {
    public static final Flag backoffStatusCodes = new FlagValue("measurement.sgtm.upload.backoff_http_codes", (FlagBuilder) ServerTokenHolder.configStore.value, "404,429,503,504");
    public static final Flag ENGAGEMENT_INTERVAL = new FlagValue("measurement.engagement_interval", (FlagBuilder) ServerTokenHolder.configStore.value, 3600000L);

    private ConfigFlags() {
    }
}
