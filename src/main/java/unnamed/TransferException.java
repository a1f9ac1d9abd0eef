package unnamed;

import java.io.IOException;

/**
 * Thrown by a ByteStreamSource when the transfer of data failed.
 */
public final class TransferException extends IOException {
    public TransferException(String message, Throwable cause) {
        super(message, cause);
    }
}
