package unnamed;

/** Holds the encoder configuration a transport backend writes its requests with. */
public final class EncoderConfig {
    public final Object config;

    public EncoderConfig(Object config) {
        this.config = config;
    }
}
