/*
 * Holds one cached response body with its validator and timing fields; isExpired treats ttl as an
 * absolute millisecond time and compares it with the current clock.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A cached response body with the validators for conditional requests. */
public class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders = Collections.emptyMap();

    public CacheEntry(byte[] data) {
        this.data = data;
    }

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }
}
