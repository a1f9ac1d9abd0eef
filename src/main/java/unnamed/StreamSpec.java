package unnamed;

import android.net.Uri;

/**
 * What to read from a ByteStreamSource: the uri, the position to start at and the number of bytes
 * (-1 for all), an optional cache key and flags.
 */
public final class StreamSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public StreamSpec(Uri uri, long position, long length, String key, int flags) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
