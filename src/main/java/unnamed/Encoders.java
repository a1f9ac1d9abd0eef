package unnamed;

/** The fallback encoder used for an object no registered encoder takes: it fails with the type. */
public final class Encoders {
    public static final Encoder objectEncoder = new MapEntryEncoder((byte) 0);

    private Encoders() {
    }
}
