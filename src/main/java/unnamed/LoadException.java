package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when loading the data failed.
 */
public final class LoadException extends IOException {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
