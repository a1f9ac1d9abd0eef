package unnamed;

/** How an upload of a queued row ended; code is the value stored with the row. */
public enum UploadStatus {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final byte code;

    UploadStatus(int code) {
        this.code = (byte) code;
    }
}
