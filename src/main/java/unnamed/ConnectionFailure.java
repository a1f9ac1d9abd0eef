package unnamed;

import java.io.IOException;

/** No response came back: the connection itself failed. */
public final class ConnectionFailure extends RuntimeException {
    public ConnectionFailure(IOException cause) {
        super(cause);
    }
}
