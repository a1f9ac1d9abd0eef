package unnamed;

/** Shared key instances. */
public final class Keys {
    /** The empty key a new session starts with. */
    public static final Key defaultKey = new Key("", new byte[0]);

    private Keys() {
    }
}
