package unnamed;

/** What a request carries about its data: the redaction mode and the value. */
public final class Payload {
    public final byte mode;
    public final int value;

    public Payload(byte mode, int value) {
        this.mode = mode;
        this.value = value;
    }
}
