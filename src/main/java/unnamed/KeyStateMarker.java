package unnamed;

/** Marker for the state a new KeyState starts in; equal only to itself. */
public final class KeyStateMarker {
    public final byte kind;

    public KeyStateMarker(byte kind) {
        this.kind = kind;
    }
}
