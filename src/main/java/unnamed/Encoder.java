/*
 * An IoBiConsumer that encodes a value into a context; accept hands both to encode.
 */
package unnamed;

import java.io.IOException;

public interface Encoder<T, U> extends IoBiConsumer<T, U> {
	// Each encoder overrides one of the two; the other forwards to it.
	@SuppressWarnings("unchecked")
	default void encode(Object value, Object context) throws IOException {
		accept((T) value, (U) context);
	}

	@Override
	default void accept(T value, U context) throws IOException {
		encode(value, context);
	}
}
