package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when the read was interrupted.
 */
public final class ReadInterruptedException extends IOException {
    public ReadInterruptedException(String message, Throwable cause) {
        super(message, cause);
    }
}
