package unnamed;

import java.io.InputStream;

/** Receives the stream of a picked file, or null when it cannot be opened. */
public interface StreamCallback {
    void onStreamReady(InputStream stream);
}
