package unnamed;

/** The backend that sends batched log requests; encoder turns a request into its JSON body. */
public final class TransportBackend {
    public final EncoderConfig encoder;

    public TransportBackend(EncoderConfig encoder) {
        this.encoder = encoder;
    }
}
