package unnamed;

/** A product-details query sent to the billing connection. */
public final class DataRequest {
    public final CodecAdapter params;

    public DataRequest(CodecAdapter params) {
        this.params = params;
    }
}
