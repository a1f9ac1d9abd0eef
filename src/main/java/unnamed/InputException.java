package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when the input could not be read.
 */
public final class InputException extends IOException {
    public InputException(String message, Throwable cause) {
        super(message, cause);
    }
}
