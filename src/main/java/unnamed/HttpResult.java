package unnamed;

import java.net.URL;

/** Outcome of one HTTP call: the status, where a redirect points, and how long to wait before retrying. */
public final class HttpResult {
    public final int code;
    public final URL redirect;
    public final long retryAfterMillis;

    public HttpResult(int code, URL redirect, long retryAfterMillis) {
        this.code = code;
        this.redirect = redirect;
        this.retryAfterMillis = retryAfterMillis;
    }
}
