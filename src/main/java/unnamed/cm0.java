package unnamed;

/** Sentinel object told apart by kind; equal only to itself. */
public final class cm0 {
    public final byte kind;

    public cm0(byte kind) {
        this.kind = kind;
    }
}
