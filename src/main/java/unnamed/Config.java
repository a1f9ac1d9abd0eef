package unnamed;

/** Measurement service config: the service version and the app it was set up for. */
public final class Config {
    public int version;
    public String packageName;
    public String appId;

    public final int getVersion() {
        return version;
    }

    public final boolean matches(String packageName, String appId) {
        return packageName != null && packageName.equals(this.packageName)
                && (appId == null || appId.equals(this.appId));
    }
}
