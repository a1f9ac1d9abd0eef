package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the network queue: its URL, headers and body, the cached copy used for
 * conditional requests, its retry/timeout policy and whether a response has been delivered; its
 * tag and listeners, which cancelling clears.
 */
public class HttpRequest {
    public final String url;
    public final Map<String, String> headers = new HashMap<>();
    public String body;
    public CacheEntry cacheEntry;
    public RetryState retry;
    public RetryState timeoutPolicy;
    public final Object lock = new Object();
    public boolean responseDelivered;
    public Object tag;
    public boolean canceled;
    public Object errorListener;
    public final Object listenerLock = new Object();
    public Object listener;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** Notes a step of the request's life in the debug log. */
    public void addMarker(String marker) {
        if (Log.isLoggable("Volley", Log.VERBOSE)) {
            Log.v("Volley", marker + " " + url);
        }
    }
}
