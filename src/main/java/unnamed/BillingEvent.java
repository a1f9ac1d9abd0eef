package unnamed;

/** One billing log record: its type and the serialized details. */
public final class BillingEvent {
    public final int type;
    public final byte[] payload;

    public BillingEvent(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
