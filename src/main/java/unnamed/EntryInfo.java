package unnamed;

/**
 * Encryption settings of a track's sample entry: whether samples are encrypted, the size of the
 * per-sample vector (0 when a constant vector is given in data).
 */
public final class EntryInfo {
    public final boolean enabled;
    public final String scheme;
    public final int size;
    public final byte[] data;

    public EntryInfo(boolean enabled, String scheme, int size, byte[] data) {
        this.enabled = enabled;
        this.scheme = scheme;
        this.size = size;
        this.data = data;
    }
}
