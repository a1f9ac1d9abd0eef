package unnamed;

/** A key request of a DRM session: the request bytes and the licence server URL to send them to. */
public final class DrmKeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;
    public final int requestType;

    public DrmKeyRequest(byte[] data, String licenseServerUrl, int requestType) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
        this.requestType = requestType;
    }
}
