package unnamed;

import java.util.Map;

/** Told how an upload request ended: the HTTP status, a failure if any, the reply body and headers. */
public interface UploadCallback {
    void onUploadResponse(String source, int status, Throwable error, byte[] body, Map headers);
}
