package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when the source failed to give the requested bytes.
 */
public final class SourceReadException extends IOException {
    public SourceReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
