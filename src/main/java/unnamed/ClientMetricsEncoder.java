/*
 * Encoder for the "clientMetrics" field; its encode method always throws the error that
 * StringFormatter.buildError builds from the given value.
 */
package unnamed;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();

    static {
        FieldSpec.of("clientMetrics");
    }

    @Override
    public final void encode(Object metrics, Object objectEncoderContext) {
        throw StringFormatter.buildError(metrics);
    }
}
