package unnamed;

import java.util.Map;

/** Told how a network request ended: its status, the error if any, the body and the headers. */
public interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map headers);
}
