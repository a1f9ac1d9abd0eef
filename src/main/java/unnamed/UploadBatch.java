package unnamed;

/** One queued measurement batch: its row id, the app it belongs to and its payload. */
public final class UploadBatch {
    public final long id;
    public final String appId;
    public final byte[] data;

    public UploadBatch(long id, String appId, byte[] data) {
        this.id = id;
        this.appId = appId;
        this.data = data;
    }
}
