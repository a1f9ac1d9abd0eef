package unnamed;

/** The device and build details reported with the logs of an Android client. */
public final class AndroidClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String manufacturer;

    public AndroidClientInfo(Integer sdkVersion, String model, String manufacturer) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.manufacturer = manufacturer;
    }
}
