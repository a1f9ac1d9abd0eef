package unnamed;

/** Body returned by a DRM license or provisioning server. */
public final class KeyResponse {
    public final byte[] data;

    public KeyResponse(byte[] data) {
        this.data = data;
    }
}
