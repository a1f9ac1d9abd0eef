package unnamed;


/**
 * A track output as the WAV writer uses it: a sample's metadata (a), sample bytes read from an
 * input (c, -1 at the end of input), the track duration (d) and the track format (g).
 */
public interface a42 {
    void a(long timeUs, int flags, int size, int offset, Object cryptoData);

    int c(nb0 input, int length, boolean allowEndOfInput);

    void d(long durationUs);

    void g(Format format);
}
