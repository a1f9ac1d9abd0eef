package unnamed;

import java.util.Map;

/** Handles how a network request ended; results may be handed on to its delegate. */
public interface NetworkResultHandler {
    NetworkResultHandler getDelegate();

    void handleResult(String url, int status, Throwable error, byte[] body, Map headers);
}
