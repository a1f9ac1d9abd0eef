package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when the stream broke off while being read.
 */
public final class StreamException extends IOException {
    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
