package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * What a data request asks for: the URI, the HTTP method (1 GET, 2 POST, 3 HEAD), the body, the
 * request headers, the start position, the length (-1 for to the end) and the request flags.
 */
public final class RequestSpec {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final int flags;

    public RequestSpec(Uri uri, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders, long position, long length, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    @Override
    public String toString() {
        String method = httpMethod == 2 ? "POST" : httpMethod == 3 ? "HEAD" : "GET";
        return "DataSpec[" + method + " " + uri + ", " + position + ", " + length + ", " + flags + "]";
    }
}
