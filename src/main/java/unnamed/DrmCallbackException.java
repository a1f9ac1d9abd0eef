package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** A license or provisioning request failed: what was asked, where it ended up, the response headers and bytes read. */
public final class DrmCallbackException extends IOException {
    public final RequestSpec dataSpec;
    public final Uri uriAfterRedirects;
    public final Map<String, String> responseHeaders;
    public final long bytesLoaded;

    public DrmCallbackException(RequestSpec dataSpec, Uri uriAfterRedirects, Map<String, String> responseHeaders, long bytesLoaded, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uriAfterRedirects = uriAfterRedirects;
        this.responseHeaders = responseHeaders;
        this.bytesLoaded = bytesLoaded;
    }
}
