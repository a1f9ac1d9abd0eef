package unnamed;

import java.io.IOException;

/** A network failure because plain HTTP traffic is not permitted for the host. */
public final class CleartextFailure extends NetworkFailure {
    public CleartextFailure(String message, IOException cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
