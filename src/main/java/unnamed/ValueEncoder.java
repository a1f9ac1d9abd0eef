package unnamed;

import java.io.IOException;

/** Writes an object's fields into an encoding context. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
