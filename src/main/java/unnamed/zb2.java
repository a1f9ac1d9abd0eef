package unnamed;

/**
 * The format chunk of a WAV file: channel count (a), frame rate in Hz (b), block size in bytes
 * (c), bits per sample (d), format type (e) and the size of the extra data (f).
 */
public final class zb2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;

    public zb2(int a, int b, int c, int d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
