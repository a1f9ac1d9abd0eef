package unnamed;

/** The options a tutor chat request is sent with, chosen by kind (7 for the tutor window). */
public final class RequestOptions {
    public final byte kind;

    public RequestOptions(byte kind) {
        this.kind = kind;
    }
}
